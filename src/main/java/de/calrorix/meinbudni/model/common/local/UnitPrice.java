/*
 * Mutable row object for the UNIT_PRICE table, holding an optional database id, an integer price,
 * a unit string and a float contents amount, read and written by the matching DAO through its
 * getters and setters.
 */
package de.calrorix.meinbudni.model.common.local;

public class UnitPrice {

    private Long id;

    private int price;

    private String unit;

    private float contents;

    public float getContents() {
        return contents;
    }

    public Long getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public void setContents(float contents) {
        this.contents = contents;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public UnitPrice(Long id, int price, String unit, float contents) {
        this.id = id;
        this.price = price;
        this.unit = unit;
        this.contents = contents;
    }

    /**
     * The no-argument constructor leaves id and unit null and price and contents at zero.
     */
    public UnitPrice() {
    }
}
