#!/usr/bin/env bash
# Starts the app the way the README says: the stand-in server, MainApplication and the launcher
# MainActivity under Robolectric (its host); prints what the screen shows. On x86_64, where
# Robolectric's native graphics run, it also writes the screen to target/screens/start.png.
set -euo pipefail
cd "$(dirname "$0")"
extra=""
if [ "$(uname -m)" = x86_64 ]; then extra="-Drobolectric.graphicsMode=NATIVE"; fi
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.start="$extra" "$@"
