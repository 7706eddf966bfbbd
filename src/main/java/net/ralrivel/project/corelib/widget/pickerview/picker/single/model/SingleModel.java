/*
 * Holds one choice for a single-column picker: an id and a display name, with the name standing in
 * as the shown text.
 */
package net.ralrivel.project.corelib.widget.pickerview.picker.single.model;

import net.ralrivel.project.corelib.widget.pickerview.picker.common.model.PickerItem;

public class SingleModel implements PickerItem {
    public String id;
    public String name;

    public SingleModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getText() {
        // A null name shows as an empty string, so the picker never renders the word null.
        return name == null ? "" : name;
    }

    @Override
    public String toString() {
        // Used for debugging, so a null name prints as null, e.g. "Beijing[110000]".
        return name + "[" + id + "]";
    }
}
