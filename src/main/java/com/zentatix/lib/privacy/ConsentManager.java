/*
 * Keeps the privacy center's working consent model and turns switch changes into stored choices.
 * On first use, getCategories builds a list of header rows followed by one ConsentNode per
 * configured category, each holding its subcategories as children, with checked states read from
 * "PRIVACY_CAT_<id>" preferences. Switch changes enter through applyNodeAndChildren: accepting a
 * category accepts the vendors it lists, refusing one recomputes every vendor from the categories
 * still checked, and the change spreads down to children and up to the parent. Vendor choices are
 * kept on the VendorConsent objects while vendorList is set, and in "PRIVACY_VEN_<id>" preferences
 * otherwise. The save, accept-all and refuse-all calls hand ConsentCore a map of id to checked
 * state, and ConsentCore.tcfEnabled picks between the TCF model and the custom-category model.
 */
package com.zentatix.lib.privacy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.zentatix.lib.core.TcPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import categories.ConsentGroup;
import categories.ConsentItem;
import configuration.PrivacyConfig;
import consent.ConsentAction;
import consent.ConsentCore;
import consent.ConsentOrigin;
import entities.ConsentCategory;
import entities.ConsentEntry;
import entities.VendorConsent;
import nodes.ConsentHeader;
import nodes.ConsentNode;

public class ConsentManager {

    PrivacyHomeFragment consentStore;
    private ConsentCore core;
    /**
     * Mixed list of ConsentHeader and ConsentNode entries, which is why every walk over it checks
     * getClass. It is null until getCategories builds it, and null again after savePrivacyChoices.
     */
    private ArrayList categories;
    /**
     * While this is null, vendor choices are written to preferences. Once storeCustomChoice sets
     * it, choices are kept on the VendorConsent objects instead.
     */
    private ArrayList vendorList;
    Context context;
    ManagePurposesFragment listener;
    ManageVendorsFragment uiHandler;
    private int headerCount;

    /**
     * Start index of each item type's block in categories. findNodeByIndex adds it to an item's
     * index within its type.
     */
    private int featureOffset;
    private int specialFeatureOffset;
    private int specialPurposeOffset;
    private int purposeOffset;

    ConsentManager(Context context) {
        this.context = context;
        // The core singleton is initialized before this class reads its config.
        this.core = ConsentCore.getInstance();
        this.core.initialize();
    }

    private int featureIndexOf(Integer identifier) {
        throw null;
    }

    /**
     * Returns -1 both when there is no vendor list and when the item isn't in it.
     * applyChoiceForItem treats -1 as nothing to change.
     */
    private int indexOfEntry(ConsentEntry item) {
        if (item.isFeature()) {
            throw null;
        }
        if (item instanceof ConsentGroup) {
            throw null;
        }
        // a vendor row: its place in the vendor list shown
        return this.vendorList != null ? this.vendorList.indexOf(item) : -1;
    }

    private void buildTcfCategories() {
        this.categories = new ArrayList();
        throw null;
    }

    private void buildCategories() {
        this.categories = new ArrayList();

        // Headers go in first, so node entries start after headerCount rows.
        this.headerCount = addHeaderItems();

        for (ConsentCategory category : getConfig().getCategories()) {

            ConsentNode parentNode = new ConsentNode(category, true);
            // A category's saved state comes from the key "PRIVACY_CAT_" plus its id, so id 7
            // reads "PRIVACY_CAT_7". Subcategories use the same scheme.
            parentNode.setSavedState(TcPrefs.getPreference("PRIVACY_CAT_" + parentNode.getItem().getId(), this.context));

            if (category.getSubCategories() != null && !category.getSubCategories().isEmpty()) {
                for (ConsentCategory subCategory : category.getSubCategories()) {
                    // The parent link lets findSubCategoryNode and updateParentCategory reach this
                    // child's node through its parent.
                    subCategory.setParent(category);
                    ConsentNode childNode = new ConsentNode(subCategory, true);
                    childNode.setSavedState(TcPrefs.getPreference("PRIVACY_CAT_" + subCategory.getId(), this.context));
                    parentNode.addChild(childNode);
                }
            }

            this.categories.add(parentNode);
        }
    }

    /**
     * Recomputes the vendors after a category was unchecked: a vendor stays accepted while a
     * category still checked (or a mandatory one) lists it.
     */
    private void applyRefused(List<Integer> categories) {
        // The list argument holds the checked, non-mandatory category ids from
        // collectRefusedNames. Mandatory categories count here whatever that list contains.
        if (getConfig().getVendors() == null) {
            return;
        }
        for (VendorConsent vendor : getConfig().getVendors()) {
            boolean listed = false;
            for (Object object : this.categories) {
                if (object.getClass() != ConsentNode.class) {
                    continue;
                }
                // Only a node and its direct children are checked. Example: vendor 12, listed by
                // checked category 3 and by just-unchecked category 4, stays accepted through
                // category 3.
                List<ConsentNode> nodes = new ArrayList<>();
                nodes.add((ConsentNode) object);
                nodes.addAll(((ConsentNode) object).getChildren());
                for (ConsentNode node : nodes) {
                    ConsentCategory category = (ConsentCategory) node.getItem();
                    if ((category.isMandatory() || categories.contains(category.getId()))
                            && category.getVendorIds() != null && category.getVendorIds().contains(vendor.getVendorId())) {
                        listed = true;
                    }
                }
            }
            // Uses the same store as applyVendorSelection: the object while a vendor list exists,
            // otherwise the preference set to "1" or "0".
            if (vendorList != null) {
                vendor.setAccepted(listed);
            } else {
                TcPrefs.savePreference("PRIVACY_VEN_" + vendor.getVendorId(), listed ? "1" : "0", context);
            }
        }
    }

    private void applyAccepted(List<Integer> categories, List<Integer> specialPurposes) {
        throw null;
    }

    /**
     * Does nothing for mandatory nodes or for items that aren't categories. Otherwise the choice
     * is pushed down to every subcategory through applyNodeAndChildren, which re-enters this
     * method, so deeper levels follow too.
     */
    private void updateParentCategory(boolean accepted, ConsentNode node) {
        ConsentItem element = node.getItem();
        if (element.isCategory()) {
            if (node.isMandatory()) {
                return;
            }

            ConsentCategory category = (ConsentCategory) element;

            List<ConsentNode> subCategories = node.getChildren();

            if (subCategories != null) {
                for (ConsentNode consentNode : subCategories) {
                    applyNodeAndChildren(accepted, consentNode);
                }
            }

            // Accepting a subcategory always checks its parent, while refusing one unchecks the
            // parent only when no sibling stays checked. Example: with children A and B both
            // checked, unchecking A leaves the parent checked because B still is; unchecking B
            // afterwards unchecks the parent.
            if (category.getParent() != null) {
                ConsentNode parentNode = findConsentNode(category.getParent());
                boolean enable = true;

                if (!accepted) {
                    for (ConsentNode n : parentNode.getChildren()) {
                        // parent should be disabled only if all children are disabled
                        if (n.isChecked() && !n.getItem().getId().equals(category.getId())) {
                            enable = false;
                            break;
                        }
                    }
                }

                if (enable && !parentNode.isMandatory()) {
                    // Uses applyNodeChoice rather than applyNodeAndChildren, so the parent's
                    // change doesn't spread back down to the siblings.
                    applyNodeChoice(accepted, parentNode);
                }

                // This refresh is reached only for nodes with a parent. A top-level category with
                // children still gets a refresh through its children's own calls.
                if (listener != null) {
                    listener.refreshElements();
                }
            }
        }
    }

    /**
     * applyNodeChoice passes the refused item's isTcf value as this flag. True collects checked
     * type 0 and type 3 ids for applyAccepted; false collects checked non-mandatory category ids
     * for applyRefused.
     */
    private void applyChoices(boolean accepted) {

        if (accepted) {

            ArrayList<Integer> categories = new ArrayList<>();
            ArrayList<Integer> specialPurposes = new ArrayList<>();

            collectAcceptedNames(categories, specialPurposes);

            applyAccepted(categories, specialPurposes);
        } else {
            ArrayList<Integer> categories = new ArrayList<>();

            collectRefusedNames(categories);

            applyRefused(categories);
        }
    }

    /**
     * For custom categories only type 4 is handled here. Each vendor that a non-mandatory category
     * lists is accepted, ids with no configured vendor are skipped, and a mandatory category
     * changes nothing.
     */
    private void applyVendorSelection(ConsentItem item) {

        if (item.getType() == 0) {
            throw null;
        }

        if (item.getType() == 3) {
            throw null;
        }

        // toggle vendors related to a category
        if (item.getType() == 4) {
            ConsentCategory category = (ConsentCategory) item;
            List<Integer> relatedVendors = category.getVendorIds();

            if (relatedVendors != null && !category.isMandatory()) {
                for (Integer vendorId : relatedVendors) {
                    VendorConsent vendorElement = findVendorById(vendorId);

                    if (vendorElement != null) {
                        if (vendorList != null) {
                            vendorElement.setAccepted(true);
                        } else {
                            TcPrefs.savePreference("PRIVACY_VEN_" + vendorElement.getVendorId(), "1", context);
                        }
                    }
                }
            }
        }

    }

    /**
     * Adds up to four headers in the order title, free text, subtitle, third-party text, skipping
     * any that are null or empty, and returns how many were added. Title and subtitle alone give
     * 2.
     */
    private int addHeaderItems() {

        String title = getConfig().getTexts().getHeaders().getTitle();
        String freeText = getConfig().getTexts().getHeaders().getFreeText();
        String subtitle = getConfig().getTexts().getHeaders().getSubtitle();
        String thirdParty = getConfig().getTexts().getHeaders().getThirdPartyText();

        int count = 0;

        if (title != null && !title.isEmpty()) {
            this.categories.add(new ConsentHeader(1, title));
            count++;
        }

        if (freeText != null && !freeText.isEmpty()) {
            this.categories.add(new ConsentHeader(freeText));
            count++;
        }

        if (subtitle != null && !subtitle.isEmpty()) {
            this.categories.add(new ConsentHeader(1, getConfig().getTexts().getHeaders().getSubtitle()));
            count++;
        }

        if (thirdParty != null && !thirdParty.isEmpty()) {
            this.categories.add(new ConsentHeader(2, getConfig().getTexts().getHeaders().getThirdPartyText()));
            count++;
        }

        return count;
    }

    private Map<Integer, Boolean> buildConsentMap() {

        Map<Integer, Boolean> map = new HashMap<>();
        // Purpose entries go in first, so when both maps share an id, the vendor map's value wins.
        map.putAll(buildPurposeConsentMap());

        map.putAll(buildVendorConsentMap());

        return map;
    }

    /**
     * Without TCF the vendors follow the categories (applyVendorSelection, applyRefused), so the
     * map holds each category's and subcategory's choice, keyed by its id; the core works out the
     * vendors from them.
     */
    private Map<Integer, Boolean> buildVendorConsentMap() {
        Map<Integer, Boolean> map = new HashMap<>();
        if (ConsentCore.getInstance().tcfEnabled) {
            throw null;
        }
        // Goes through getCategories, so the list is rebuilt from preferences if it was cleared.
        // Each node and each of its direct children add one entry; category 3 checked with child 8
        // unchecked gives {3=true, 8=false}.
        for (Object object : getCategories()) {
            if (object.getClass() != ConsentNode.class) {
                continue;
            }
            ConsentNode node = (ConsentNode) object;
            map.put(node.getItem().getId(), node.isChecked());
            for (ConsentNode child : node.getChildren()) {
                map.put(child.getItem().getId(), child.isChecked());
            }
        }
        return map;
    }

    private Map<Integer, Boolean> buildPurposeConsentMap() {

        HashMap<Integer, Boolean> map = new HashMap<>();

        if (ConsentCore.getInstance().tcfEnabled) {
            throw null;
        }

        return map;
    }

    private void storeTcfChoice(ConsentItem item) {
        throw null;
    }

    /**
     * Builds the vendor rows for a category (all vendors for none). The first build after a save
     * reads each vendor's choice from its preference.
     */
    private void storeCustomChoice(ConsentItem item) {
        List<VendorConsent> vendors = getConfig().getVendors() != null ? getConfig().getVendors() : new ArrayList<VendorConsent>();
        // Preferences are read only while no vendor list exists, so choices made on the objects
        // since then aren't overwritten by later builds. Any saved value other than "1" loads as
        // refused.
        if (this.vendorList == null) {
            for (VendorConsent vendor : vendors) {
                String saved = TcPrefs.getPreference("PRIVACY_VEN_" + vendor.getVendorId(), this.context);
                vendor.setAccepted("1".equals(saved));
            }
        }
        ArrayList rows = new ArrayList();
        List<Integer> related = item instanceof ConsentCategory ? ((ConsentCategory) item).getVendorIds() : null;
        for (VendorConsent vendor : vendors) {
            // A null item lists every vendor. A category with no vendor ids, or an item that isn't
            // a category, gives an empty list, which still switches choice storage to the objects.
            if (item == null || (related != null && related.contains(vendor.getVendorId()))) {
                rows.add(vendor);
            }
        }
        this.vendorList = rows;
    }

    private ConsentNode findConsentNode(ConsentItem item) {

        // TCF items are found by their position in categories, and custom categories by id through
        // their parent.
        if (item.isTcf()) {
            return findNodeByIndex(item);
        }

        return findSubCategoryNode((ConsentCategory) item);
    }

    /**
     * Walks only type 4 top-level nodes and their direct children. Mandatory ones are left out
     * because applyRefused counts them anyway.
     */
    private void collectRefusedNames(List<Integer> categories) {

        for (Object object : this.categories) {

            if (object.getClass() != ConsentNode.class) {
                continue;
            }
            ConsentNode node = (ConsentNode) object;

            if (node.getItem().getType() != 4) {
                continue;
            }

            ConsentCategory category = (ConsentCategory) node.getItem();

            if (node.isChecked() && !category.isMandatory()) {
                categories.add(category.getId());
            }

            if (node.getChildren() != null && node.getChildren().size() > 0) {
                for (ConsentNode subCategory : node.getChildren()) {
                    if (subCategory.isChecked() && !subCategory.isMandatory()) {
                        categories.add(subCategory.getItem().getId());
                    }
                }
            }
        }
    }

    /**
     * Looks only at checked top-level nodes: type 0 ids go to categories, type 3 ids go to
     * specialPurposes, and other types are ignored.
     */
    private void collectAcceptedNames(List<Integer> categories, List<Integer> specialPurposes) {

        for (Object object : this.categories) {
            if (object.getClass() != ConsentNode.class) {
                continue;
            }

            if (!((ConsentNode) object).isChecked()) {
                continue;
            }

            ConsentItem item = ((ConsentNode) object).getItem();
            if (item.getType() == 0) {
                categories.add(item.getId());
            } else if (item.getType() == 3) {
                specialPurposes.add(item.getId());
            }

        }
    }

    private ConsentNode findSubCategoryNode(ConsentCategory category) {
        // A subcategory is looked up by id among its parent node's direct children. The result is
        // null when either the parent node or the child isn't found.
        if (category.hasParent()) {
            ConsentNode categoryNode = findCategoryNode(category.getParent());
            if (categoryNode != null) {
                for (ConsentNode node : categoryNode.getChildren()) {
                    if (node.getItem().getId().equals(category.getId())) {
                        return node;
                    }
                }
            }
        } else {
            return findCategoryNode(category);
        }

        return null;
    }

    private ConsentNode findCategoryNode(ConsentCategory category) {
        for (Object object : getCategories()) {
            // Header rows are skipped by the class check, and ids are compared with equals.
            if (object.getClass() == ConsentNode.class && ((ConsentNode) object).getItem().getId().equals(category.getId())) {
                return (ConsentNode) object;
            }
        }
        return null;
    }

    private int specialFeatureIndexOf(Integer identifier) {
        throw null;
    }

    private ConsentNode findNodeByIndex(ConsentItem item) {
        // a node's position is its index within its type plus the offset of that type's block
        int index = 0;
        // Example: a type 0 item at index 3 among the purposes, with purposeOffset 2, maps to
        // categories.get(5). Any other type gives -1 and therefore null.
        switch (item.getType()) {
            case 0:
                index = purposeIndexOf(item.getId()) + this.purposeOffset;
                break;
            case 1:
                index = featureIndexOf(item.getId()) + this.featureOffset;
                break;
            case 2:
                index = specialFeatureIndexOf(item.getId()) + this.specialFeatureOffset;
                break;
            case 3:
                index = specialPurposeIndexOf(item.getId()) + this.specialPurposeOffset;
                break;
            default:
                index = -1;
        }

        if (index >= 0) {
            // The entry at that index must be a ConsentNode, because it is cast to one.
            return (ConsentNode) categories.get(index);
        }

        return null;
    }

    private int purposeIndexOf(Integer identifier) {
        throw null;
    }

    private int specialPurposeIndexOf(Integer identifier) {
        throw null;
    }

    List getRequiredItems(ConsentGroup consentSource) {
        new ArrayList<>();
        throw null;
    }

    List getPurposeItems() {
        // only TCF has purposes
        if (!ConsentCore.getInstance().tcfEnabled) {
            return new ArrayList<>();
        }
        throw null;
    }

    List getSelectedItems(ConsentGroup consentSource) {
        new ArrayList<>();
        throw null;
    }

    List getFeatureItems() {
        // only TCF has features
        if (!ConsentCore.getInstance().tcfEnabled) {
            return new ArrayList<>();
        }
        throw null;
    }

    int getAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // Reads colorAccent through the given context. A missing value yields 0, and the
        // TypedArray is recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    /**
     * The map reflects the nodes' current checks; the given origin and AcceptAll are passed to the
     * core with it. refuseAllConsent does the same with RefuseAll.
     */
    void acceptAllConsent(ConsentOrigin origin) {
        this.core.saveConsent(buildConsentMap(), origin, ConsentAction.AcceptAll);
    }

    void refuseAllConsent(ConsentOrigin origin) {
        this.core.saveConsent(buildConsentMap(), origin, ConsentAction.RefuseAll);
    }

    void savePrivacyChoices() {
        // The map must be built before the lists are cleared. In the custom model, building it
        // afterwards would rebuild the nodes from saved preferences and drop unsaved switch
        // changes. Clearing makes the next getCategories call and the next vendor build read the
        // stored choices again.
        Map<Integer, Boolean> consentMap = buildConsentMap();
        this.categories = null;
        this.vendorList = null;
        this.core.saveConsent(consentMap, ConsentOrigin.PrivacyCenter, ConsentAction.Save);
    }

    void applyNodeChoice(boolean accepted, ConsentNode node) {

        // The node's check is set before the vendor update, so applyChoices sees the new state.
        node.setChecked(accepted);

        if (accepted) {
            applyVendorSelection(node.getItem());
        } else {
            applyChoices(node.getItem().isTcf());
        }
    }

    void applyNodeAndChildren(boolean accepted, ConsentNode node) {

        // Mandatory nodes can't change, so nothing is touched, including their children and
        // parent.
        if (node.isMandatory()) {
            return;
        }

        applyNodeChoice(accepted, node);

        updateParentCategory(accepted, node);
    }

    void applyChoiceForItem(boolean accepted, ConsentEntry item) {
        // Only vendor rows reach the update. A -1 from indexOfEntry, meaning there is no list or
        // the item is unknown, leaves everything as it is.
        int position = indexOfEntry(item);
        if (position != -1) {

            if (item.isFeature()) {
                throw null;
            }
            if (item instanceof ConsentGroup) {
                throw null;
            }
            ((VendorConsent) this.vendorList.get(position)).setAccepted(accepted);
        }
    }

    /**
     * Rebuilds the vendor rows for the item and returns the list that applyChoiceForItem later
     * changes by position.
     */
    public List updateAndGetVendors(ConsentItem item) {

        if (ConsentCore.getInstance().tcfEnabled) {
            storeTcfChoice(item);
        } else {
            storeCustomChoice(item);
        }

        return vendorList;
    }

    List getCategories() {
        // Built once and reused until savePrivacyChoices sets it back to null.
        if (categories == null) {
            if (ConsentCore.getInstance().tcfEnabled) {
                buildTcfCategories();
            } else {
                buildCategories();
            }
        }
        return categories;
    }

    /** The categories (and subcategories) that list the vendor. */
    List getPurposesOfVendor(VendorConsent vendor) {
        // Looks one subcategory level deep. A vendor listed by both a category and its subcategory
        // returns both.
        List<ConsentCategory> purposes = new ArrayList<>();
        for (ConsentCategory category : getConfig().getCategories()) {
            List<ConsentCategory> all = new ArrayList<>();
            all.add(category);
            if (category.getSubCategories() != null) {
                all.addAll(category.getSubCategories());
            }
            for (ConsentCategory c : all) {
                if (c.getVendorIds() != null && c.getVendorIds().contains(vendor.getVendorId())) {
                    purposes.add(c);
                }
            }
        }
        return purposes;
    }

    VendorConsent findVendorById(int id) {
        // Returns the first vendor with that id, or null when none matches or no vendors are
        // configured.
        if (getConfig().getVendors() != null) {
            for (VendorConsent vendor : getConfig().getVendors()) {
                if (vendor.getVendorId() == id) {
                    return vendor;
                }
            }
        }
        return null;
    }

    List getDisabledItems(ConsentGroup consentSource) {
        new ArrayList<>();
        throw null;
    }

    List getVendorItems() {
        return getConfig().getVendors();
    }

    public List getCustomItems(ConsentGroup group) {
        new ArrayList<>();
        throw null;
    }

    PrivacyConfig getConfig() {
        return this.core.getConfig();
    }

    List getAvailableItems(ConsentGroup consentSource) {
        new ArrayList<>();
        throw null;
    }

    List getCategoryItems() {
        return getConfig().getCategories();
    }
}
