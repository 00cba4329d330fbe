/*
 * Single shared holder for a raw map and a loaded flag, both unset (null and false) until their
 * setters run; setLoaded returns the instance so calls can be chained.
 */
package net.talvezo.aw.watchface.a;

import java.util.Map;

public class Registry {
    private static final Registry instance = new Registry();
    private Map entries = null;
    private boolean loaded = false;

    private Registry() {
    }

    public static Registry getInstance() {
        return instance;
    }

    public Registry setLoaded(boolean loaded) {
        this.loaded = loaded;
        return this;
    }

    public void setEntries(Map entries) {
        this.entries = entries;
    }

    public Map getEntries() {
        return this.entries;
    }

    public boolean isLoaded() {
        return this.loaded;
    }
}
