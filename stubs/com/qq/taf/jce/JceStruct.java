// Stand-in for the JCE codec library, which cannot be had here: the base class of every struct.
package com.qq.taf.jce;

public abstract class JceStruct {
    public abstract void writeTo(JceOutputStream _os);

    public abstract void readFrom(JceInputStream _is);

    public abstract void display(StringBuilder _os, int _level);

    public abstract void displaySimple(StringBuilder _os, int _level);

    /** The type name under which the older packet form stores a struct. */
    public abstract String className();
}
