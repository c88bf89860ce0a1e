/*
 * Holds the five fields of one catalog line, which the catalog loader splits on "|".
 */
package com.game.ads;

/**
 * One advertised game: a catalog line "id|version|name|label|package".
 */
public final class AdEntry {

    public final String id;
    public final String version;
    public final String name;
    public final String label;
    public final String packageName;

    /**
     * Fields are taken by position, so an array shorter than five throws
     * ArrayIndexOutOfBoundsException.
     */
    public AdEntry(String[] fields) {
        id = fields[0];
        version = fields[1];
        name = fields[2];
        label = fields[3];
        packageName = fields[4];
    }
}
