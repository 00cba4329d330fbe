/*
 * Thin wrapper over the context's Resources that reads integer and string resources by id.
 */
package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {

    private Context context;
    private Resources resources;

    public ResourceHelper(Context context) {
        this.context = context;
        this.resources = this.context.getResources();
    }

    public int getIntResource(int id) {
        return this.resources.getInteger(id);
    }

    public String getStringResource(int id, Object...params) {
        // The params are passed as format arguments to the resource string.
        return this.resources.getString(id, params);
    }
}
