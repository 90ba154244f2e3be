// Stand-in for the JCE codec library, which cannot be had here: null-safe field comparison.
package com.qq.taf.jce;

import java.util.Objects;

public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(int l, int r) {
        return l == r;
    }

    public static boolean equals(Object l, Object r) {
        return Objects.equals(l, r);
    }
}
