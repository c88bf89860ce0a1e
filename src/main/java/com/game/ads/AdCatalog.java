package com.game.ads;

import java.util.ArrayList;

/**
 * The games of one ad type, in server order.
 */
public final class AdCatalog {

    public final ArrayList<AdEntry> entries = new ArrayList<>();

    /**
     * Replaces the entries with the catalog text, one entry per line.
     */
    public void load(String text) {
        entries.clear();
        for (String line : text.split("\n")) {
            // Blank lines, such as one left by a trailing newline, are skipped.
            if (!line.trim().isEmpty()) {
                // Lines are trimmed before splitting on "|", so edge spaces never reach a field. A
                // line with fewer than five fields throws in AdEntry.
                entries.add(new AdEntry(line.trim().split("\\|")));
            }
        }
    }

    /**
     * Null past the last entry.
     */
    public AdEntry get(int index) {
        // Only indexes at or past the size give null.
        return index < entries.size() ? entries.get(index) : null;
    }

    public String getId(int index) {
        return entries.get(index).id;
    }

    public boolean isInstalled(int index, AdListener listener) {
        return listener.isAvailable(entries.get(index).packageName);
    }
}
