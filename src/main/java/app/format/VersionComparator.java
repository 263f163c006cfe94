/*
 * Compares two version strings the way people read them: each string is split into runs of digits
 * and runs of non-digits, and paired runs are compared in order. Digit runs compare as numbers, so
 * 10 outranks 9, while other runs compare as text. The sign of the result orders the versions, and
 * 0 comes back when either argument is not a String.
 */
package app.format;

public abstract class VersionComparator {

    public static int compareVersions(Object versionOne, Object versionTwo) {
        int result = 0;
        if (versionOne instanceof String && versionTwo instanceof String) {
            int index1 = 0;
            int index2 = 0;
            String v1 = (String)versionOne;
            String v2 = (String)versionTwo;
            int lengthV1 = v1.length();
            int lengthV2 = v2.length();

            while(index1 < lengthV1 && index2 < lengthV2) {
                String chunk1 = nextChunk(v1, lengthV1, index1);
                index1 += chunk1.length();
                String chunk2 = nextChunk(v2, lengthV2, index2);
                index2 += chunk2.length();
                // Numeric runs are compared by length first, then digit by digit, so nothing is
                // parsed and long runs cannot overflow. Leading zeros count toward length, so 010
                // ranks above 9.
                if (VersionComparator.isDigit(chunk1.charAt(0)) && VersionComparator.isDigit(chunk2.charAt(0))) {
                    int lenCompare = chunk1.length();
                    result = lenCompare - chunk2.length();
                    if (result == 0) {
                        for(int i = 0; i < lenCompare; ++i) {
                            result = chunk1.charAt(i) - chunk2.charAt(i);
                            if (result != 0) {
                                break;
                            }
                        }
                    }
                } else {
                    // A digit run paired with a non-digit run also lands here, and
                    // String.compareTo orders them by character code, so digits sort before
                    // letters.
                    result = chunk1.compareTo(chunk2);
                }

                if (result != 0) {
                    return result;
                }
            }

            // When all paired runs tie, the longer string ranks higher. Example: 1.2 against 1.2.1
            // ends with 3 - 5 = -2.
            result = lengthV1 - lengthV2;
        }

        return result;
    }

    /**
     * Returns the run starting at startIndex: its first character plus each following character of
     * the same kind, digit or not. startIndex must be below length, and the caller advances by the
     * run's length.
     */
    private static String nextChunk(String versionString, int length, int startIndex) {
        StringBuilder chunk = new StringBuilder();
        char c = versionString.charAt(startIndex);
        chunk.append(c);
        int index = startIndex + 1;
        if (VersionComparator.isDigit(c)) {
            while(index < length) {
                c = versionString.charAt(index);
                if (!VersionComparator.isDigit(c)) {
                    break;
                }

                chunk.append(c);
                ++index;
            }
        } else {
            while(index < length) {
                c = versionString.charAt(index);
                if (VersionComparator.isDigit(c)) {
                    break;
                }

                chunk.append(c);
                ++index;
            }
        }

        return chunk.toString();
    }

    private static boolean isDigit(char c) {
        boolean digit;
        if (c >= '0' && c <= '9') {
            digit = true;
        } else {
            digit = false;
        }

        return digit;
    }
}
