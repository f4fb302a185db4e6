/*
 * Two version constants whose toString gives their literal, so V2 prints as 2.
 */
package com.talvator.ofac.API;

public enum GoodGuyInfoVersion { 

V1("1"),
V2("2");

private String literalName;

GoodGuyInfoVersion(String name) {
    literalName = name;
}

@Override public String toString() { 
    return literalName;
}

public String getLiteralName() {
    return this.literalName;
}
}
