/*
 * A mutable tree node. The item and whether it shows a switch are fixed at construction, while the
 * checked flag starts false and children are appended in order.
 */
package nodes;

import java.util.ArrayList;
import java.util.List;

import app.privacy.BooleanParser;
import categories.ConsentItem;
import entities.ConsentCategory;

/**
 * The privacy center's state of one item: whether it is checked, and its child nodes
 * (a category's subcategories).
 */
public class ConsentNode implements ConsentNodeBase {
    private final ConsentItem item;
    private final boolean hasSwitch;
    private final List<ConsentNode> children = new ArrayList<>();
    private boolean checked;

    public ConsentNode(ConsentItem item, boolean hasSwitch) {
        this.item = item;
        this.hasSwitch = hasSwitch;
    }

    public ConsentItem getItem() {
        return item;
    }

    public boolean hasSwitch() {
        return hasSwitch;
    }

    /**
     * Returns the live list, so changes made by a caller change this node's children.
     */
    public List<ConsentNode> getChildren() {
        return children;
    }

    public void addChild(ConsentNode child) {
        children.add(child);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Takes the stored preference value ("1", "true", "yes"; null when nothing was saved).
     */
    public void setSavedState(String value) {
        // Null means nothing was saved and gives unchecked without calling the parser; any other
        // text is judged by BooleanParser.isTruthy.
        this.checked = value != null && BooleanParser.isTruthy(value);
    }

    public boolean isMandatory() {
        // Items that are not a ConsentCategory are never mandatory.
        return item instanceof ConsentCategory && ((ConsentCategory) item).isMandatory();
    }
}
