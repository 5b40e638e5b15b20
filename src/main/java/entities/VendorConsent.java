/*
 * Marks a vendor row: type 5 and isVendor set it apart from other entries, its id is also its
 * vendor id, and setAccepted writes the transient consent flag that isConsented reads.
 */
package entities;

/**
 * A vendor of the privacy configuration; its consent is set while the privacy center is open.
 */
public class VendorConsent extends ConsentEntry {

    public VendorConsent() {
    }

    public VendorConsent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public boolean isVendor() {
        return true;
    }

    public Integer getVendorId() {
        return id;
    }

    public void setAccepted(boolean accepted) {
        this.consented = accepted;
    }
}
