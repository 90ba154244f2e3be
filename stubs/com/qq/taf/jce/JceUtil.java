// Stand-in for the JCE codec library, which cannot be had here: null-safe field comparison.
package com.qq.taf.jce;

public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(int l, int r) {
        return l == r;
    }

    public static boolean equals(Object l, Object r) {
        return l == null ? r == null : l.equals(r);
    }
}
