// Stand-in for the JCE codec library, which cannot be had here: prints struct fields as text.
// display gives one "name: value" line a field, indented a tab a level, a nested struct's fields
// one level deeper; displaySimple gives the values on one line, a nested struct in braces.
package com.qq.taf.jce;

public class JceDisplayer {
    private final StringBuilder mSb;
    private final int mLevel;

    public JceDisplayer(StringBuilder sb, int level) {
        mSb = sb;
        mLevel = level;
    }

    public void display(int value, String fieldName) {
        display(String.valueOf(value), fieldName);
    }

    public void display(String value, String fieldName) {
        indent();
        mSb.append(fieldName).append(": ").append(value).append('\n');
    }

    public void display(JceStruct value, String fieldName) {
        if (value == null) {
            display("null", fieldName);
            return;
        }
        indent();
        mSb.append(fieldName).append(":\n");
        value.display(mSb, mLevel + 1);
    }

    public void displaySimple(int value, boolean hasMore) {
        displaySimple(String.valueOf(value), hasMore);
    }

    public void displaySimple(String value, boolean hasMore) {
        mSb.append(value);
        if (hasMore) {
            mSb.append('|');
        }
    }

    public void displaySimple(JceStruct value, boolean hasMore) {
        if (value == null) {
            displaySimple("null", hasMore);
            return;
        }
        mSb.append('{');
        value.displaySimple(mSb, mLevel + 1);
        displaySimple("}", hasMore);
    }

    private void indent() {
        for (int i = 0; i < mLevel; i++) {
            mSb.append('\t');
        }
    }
}
