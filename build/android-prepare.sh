#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied every AAR
# to target/aar/*.aar (main) and target/aar-test/*.aar (test scope).
#  0. copies src/main/java to target/src-main, less the files on the exclusion list ($1)
#  1. unzips each AAR to target/aar-x/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (target/test-classes for test AARs)
#  2. aapt: target/resources.ap_, R.java for the app package, small R.java for every library package
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
EXCLUDED="${1:-$BASE/build/excluded-sources.txt}"
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
MANIFEST="$BASE/src/main/AndroidManifest.xml"
GEN="$T/generated-sources/r"
X="$T/aar-x"
SRC="$BASE/src/main/java"
COPY="$T/src-main"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN" "$X" "$COPY"

# --- 0. sources less the exclusion list ------------------------------------------------
# A line of the list is a path under src/main/java: a file, or a folder ending in "/".
# Blank lines and "#" comments are skipped. Only changed files are copied, so javac sees no
# change when nothing changed.
(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$T/sources-all.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$EXCLUDED" > "$T/sources-excluded.txt"
awk 'FILENAME == ARGV[1] { if ($0 ~ /\/$/) dirs[$0] = 1; else files[$0] = 1; next }
     { if ($0 in files) next
       p = $0; while (match(p, /\/[^\/]*$/)) { p = substr(p, 1, RSTART); if (p in dirs) next; p = substr(p, 1, length(p) - 1) }
       print }' "$T/sources-excluded.txt" "$T/sources-all.txt" > "$T/sources-built.txt"
(cd "$COPY" && find . -type f | sed 's#^\./##' | sort) | comm -23 - "$T/sources-built.txt" | while read -r f; do rm -f "$COPY/$f"; done
while read -r f; do
  cmp -s "$SRC/$f" "$COPY/$f" || { mkdir -p "$(dirname "$COPY/$f")"; cp -p "$SRC/$f" "$COPY/$f"; }
done < "$T/sources-built.txt"
echo "android-prepare: $(wc -l < "$T/sources-built.txt") of $(wc -l < "$T/sources-all.txt") source files built"

# Old aapt (Debian's, Android 10) lacks things that newer AAR res/values use:
#  <id name="x"/>  -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"/> inside declare-styleable (a format on an android: attr) -> drop the format
#  "@id/x" in layouts before the "@+id/x" that declares x -> "@+id/x"
fix_res() {
  local res="$1"
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="\([^"]*\)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g'
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# --- 1. AARs -------------------------------------------------------------------------
explode() { # <dir with *.aar> <classes dest>
  local src="$1" dest="$2" aar name j
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ ! -f "$X/$name.done" ] || [ "$aar" -nt "$X/$name.done" ]; then
      rm -rf "${X:?}/$name"
      unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$X/$name" 2>/dev/null || true
      fix_res "$X/$name/res"
      for j in "$X/$name"/classes.jar "$X/$name"/libs/*.jar; do
        # META-INF too: Kotlin finds top-level/extension functions in a class directory via META-INF/*.kotlin_module
        if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
      done
      touch "$X/$name.done"
    fi
  done
}
explode "$T/aar" "$T/classes"
explode "$T/aar-test" "$T/test-classes"

# The compilers write next to the AAR classes and never delete a class whose source left the
# build: drop every file in target/classes that no AAR brought, so each build starts clean.
LIST="$T/aar-classes.list"
if [ ! -f "$LIST" ] || [ -n "$(find "$X" -maxdepth 1 -name '*.done' -newer "$LIST" -print -quit)" ]; then
  for aar in "$T"/aar/*.aar; do
    for j in "$X/$(basename "$aar" .aar)"/classes.jar "$X/$(basename "$aar" .aar)"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -Z1 "$j"; fi
    done
  done | grep -v '/$' | sort -u > "$LIST.tmp"
  mv -f "$LIST.tmp" "$LIST"
fi
(cd "$T/classes" && find . -type f | sed 's#^\./##' | sort) | comm -23 - "$LIST" | (cd "$T/classes" && xargs -r rm -f)

# --- 2. aapt ---------------------------------------------------------------------------
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for aar in "$T"/aar/*.aar; do
  d="$X/$(basename "$aar" .aar)"
  if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(pkg_of "$d/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
  fi
done
APK="$T/resources.ap_"
if [ ! -f "$APK" ] || [ -n "$(find "$BASE/src/main/res" "$MANIFEST" "$X" "$0" -newer "$APK" -print -quit)" ]; then
  RTMP="$T/r-tmp"; rm -rf "$RTMP"; mkdir -p "$RTMP"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" "${RES_ARGS[@]}" \
    -I "$FRAMEWORK_RES" \
    -J "$RTMP" \
    -F "$APK.tmp"
  mv -f "$APK.tmp" "$APK"
  # One full R for the app package, with non-final inner classes ...
  APP_R="$RTMP/${APP_PKG//.//}/R.java"
  sed -i -E 's/public static final class ([A-Za-z_]+) \{/public static class \1 {/' "$APP_R"
  TYPES=$(sed -n -E 's/.*public static class ([A-Za-z_]+) \{.*/\1/p' "$APP_R")
  # ... and for every library package a small R whose inner classes extend the app's:
  # AAR code reads R fields with getstatic, which the JVM resolves through the superclass.
  for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
    f="$RTMP/${pkg//.//}/R.java"; mkdir -p "$(dirname "$f")"
    { echo "package $pkg;"
      echo "public final class R {"
      for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
      echo "}"; } > "$f"
  done
  (cd "$RTMP" && find . -name R.java) | while read -r rel; do
    cmp -s "$RTMP/$rel" "$GEN/$rel" || { mkdir -p "$(dirname "$GEN/$rel")"; cp "$RTMP/$rel" "$GEN/$rel"; }
  done
fi

# --- 3. Robolectric: where the binary resources are ---------------------------------------
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
