/*
 * Holds one product's stored column values as a greenDAO entity and lazily loads its related
 * records through an attached DaoSession. The two to-one links (base unit price and giga category)
 * are loaded by key on access and cached together with the key they were loaded for, so changing
 * an id field makes the next getter load again. The three to-many lists are queried by productId
 * on first access and kept until their reset method clears them. Relation getters and delete,
 * update and refresh need __setDaoSession to have attached a session first, and throw DaoException
 * otherwise.
 */
package de.calrorix.meinbudni.model.common.local;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class LocalProduct {
    private long productId;
    private String displayName;
    private String name;
    private String tradeDescription;
    private String brand;
    private int price;
    private int strikePrice;
    private int referencePrice;
    private int manufacturerRrp;
    private int depositPrice;
    private float contents;
    private int bonusPoints;
    private String label;
    private String labelColor;
    private String gtinCode;
    private String priceGroup;
    private boolean discountable;
    /**
     * Foreign key behind baseContents. setBaseContents keeps it in step with the object, while
     * setBaseUnitId changes only the key, and getBaseContents notices this by comparing it with
     * baseContents__resolvedKey.
     */
    private Long baseUnitId;
    /**
     * Foreign key behind gigaCategory, kept in step the same way as baseUnitId, with
     * gigaCategory__resolvedKey as its cache marker.
     */
    private Long gigaCategoryId;
    private String gigaCategoryIdentifier;
    private Integer discount;
    private String qualityBrand;
    private boolean hasTorteNiaBonus;


    /**
     * Loads only when nothing has been resolved yet or the key has changed since the last load.
     * For example, if the resolved key is 5 and setBaseUnitId(7) is called, the next call loads
     * key 7. While baseUnitId is null the resolved key also stays null, so each call goes back to
     * the DAO.
     */
    public UnitPrice getBaseContents() {
        Long __key = this.baseUnitId;
        if (baseContents__resolvedKey == null || !baseContents__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UnitPriceDao targetDao = daoSession.getUnitPriceDao();
            UnitPrice baseContentsNew = targetDao.load(__key);
            // The DAO load runs outside the lock, and only the paired assignment is synchronized,
            // so the cached object and its key always change together.
            synchronized (this) {
                baseContents = baseContentsNew;
                baseContents__resolvedKey = __key;
            }
        }
        return baseContents;
    }

    /**
     * Marks the new object as resolved, so a later getBaseContents returns it without a query,
     * even without a session. Passing null clears both the id and the resolved key, so the next
     * get goes to the DAO and throws if the entity is detached.
     */
    public void setBaseContents(UnitPrice baseContents) {
        synchronized (this) {
            this.baseContents = baseContents;
            baseUnitId = baseContents == null ? null : baseContents.getId();
            baseContents__resolvedKey = baseUnitId;
        }
    }


    /**
     * Key that gigaCategory was last loaded or set for. Null means not resolved, and it is
     * transient so it is never stored.
     */
    private transient Long gigaCategory__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public LocalGigaCategory getGigaCategory() {
        // Same lazy check as getBaseContents: a query runs only when the resolved key is null or
        // differs from gigaCategoryId.
        Long __key = this.gigaCategoryId;
        if (gigaCategory__resolvedKey == null || !gigaCategory__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocalGigaCategoryDao targetDao = daoSession.getLocalGigaCategoryDao();
            LocalGigaCategory gigaCategoryNew = targetDao.load(__key);
            synchronized (this) {
                gigaCategory = gigaCategoryNew;
                gigaCategory__resolvedKey = __key;
            }
        }
        return gigaCategory;
    }

    /**
     * Takes the id from the category's getGigaCategoryId and marks it resolved, so no query
     * follows while gigaCategoryId is left unchanged.
     */
    public void setGigaCategory(LocalGigaCategory gigaCategory) {
        synchronized (this) {
            this.gigaCategory = gigaCategory;
            gigaCategoryId = gigaCategory == null ? null : gigaCategory.getGigaCategoryId();
            gigaCategory__resolvedKey = gigaCategoryId;
        }
    }

    private LocalGigaCategory gigaCategory;

    /**
     * A null list means it has not been loaded yet or was reset. A loaded list is kept even if the
     * database changes later.
     */
    protected List<Category> categories;
    protected List<Image> images;
    protected List<LocalSustainableAttribute> sustainableAttributes;

    /** Used for active entity operations. */
    private transient LocalProductDao myDao;
    /**
     * Null while detached. Every relation getter and active operation checks this field or myDao
     * before touching the database.
     */
    private transient DaoSession daoSession;
    private UnitPrice baseContents;
    /**
     * Key that baseContents was resolved for, compared against baseUnitId on each getBaseContents
     * call.
     */
    private transient Long baseContents__resolvedKey;


    /**
     * Leaves every relation cache unresolved and no session attached. The DAO attaches one through
     * __setDaoSession.
     */
    public LocalProduct() {
    }

    /**
     * Sets only the column values. The related objects and lists stay unresolved, and the session
     * stays null until attached.
     */
    public LocalProduct(long productId, String displayName, String name, String tradeDescription, String brand, int price, int strikePrice, int referencePrice, int manufacturerRrp, int depositPrice, float contents, Long baseUnitId, int bonusPoints, String label, String labelColor, String gtinCode, String priceGroup, boolean discountable, Long gigaCategoryId, String gigaCategoryIdentifier, Integer discount, String qualityBrand, boolean hasTorteNiaBonus) {
        this.productId = productId;
        this.displayName = displayName;
        this.name = name;
        this.tradeDescription = tradeDescription;
        this.brand = brand;
        this.price = price;
        this.strikePrice = strikePrice;
        this.referencePrice = referencePrice;
        this.manufacturerRrp = manufacturerRrp;
        this.depositPrice = depositPrice;
        this.contents = contents;
        this.baseUnitId = baseUnitId;
        this.bonusPoints = bonusPoints;
        this.label = label;
        this.labelColor = labelColor;
        this.gtinCode = gtinCode;
        this.priceGroup = priceGroup;
        this.discountable = discountable;
        this.gigaCategoryId = gigaCategoryId;
        this.gigaCategoryIdentifier = gigaCategoryIdentifier;
        this.discount = discount;
        this.qualityBrand = qualityBrand;
        this.hasTorteNiaBonus = hasTorteNiaBonus;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // myDao is derived from the session, so passing null detaches the entity for both relation
        // loading and delete, update and refresh.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLocalProductDao() : null;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTradeDescription() {
        return tradeDescription;
    }

    public void setTradeDescription(String tradeDescription) {
        this.tradeDescription = tradeDescription;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(int strikePrice) {
        this.strikePrice = strikePrice;
    }

    public int getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(int referencePrice) {
        this.referencePrice = referencePrice;
    }

    public int getManufacturerRrp() {
        return manufacturerRrp;
    }

    public void setManufacturerRrp(int manufacturerRrp) {
        this.manufacturerRrp = manufacturerRrp;
    }

    public int getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(int depositPrice) {
        this.depositPrice = depositPrice;
    }

    public float getContents() {
        return contents;
    }

    public void setContents(float contents) {
        this.contents = contents;
    }


    public Long getBaseUnitId() {
        return baseUnitId;
    }

    public void setBaseUnitId(Long baseUnitId) {
        this.baseUnitId = baseUnitId;
    }

    public int getBonusPoints() {
        return bonusPoints;
    }

    public void setBonusPoints(int bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public String getGtinCode() {
        return gtinCode;
    }

    public void setGtinCode(String gtinCode) {
        this.gtinCode = gtinCode;
    }

    public String getPriceGroup() {
        return priceGroup;
    }

    public void setPriceGroup(String priceGroup) {
        this.priceGroup = priceGroup;
    }

    public boolean getDiscountable() {
        return discountable;
    }

    public void setDiscountable(boolean discountable) {
        this.discountable = discountable;
    }


    public Long getGigaCategoryId() {
        return gigaCategoryId;
    }

    public void setGigaCategoryId(Long gigaCategoryId) {
        this.gigaCategoryId = gigaCategoryId;
    }

    public String getGigaCategoryIdentifier() {
        return gigaCategoryIdentifier;
    }

    public void setGigaCategoryIdentifier(String gigaCategoryIdentifier) {
        this.gigaCategoryIdentifier = gigaCategoryIdentifier;
    }

    /**
     * Unlike the int price fields this is an Integer, so callers must expect null.
     */
    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getQualityBrand() {
        return qualityBrand;
    }

    public void setQualityBrand(String qualityBrand) {
        this.qualityBrand = qualityBrand;
    }

    /**
     * Returns the same field as getHasTorteNiaBonus. Both accessors must keep reading
     * hasTorteNiaBonus.
     */
    public boolean hasTorteNiaBonus() {
        return hasTorteNiaBonus;
    }

    public boolean getHasTorteNiaBonus() {
        return hasTorteNiaBonus;
    }

    public void setHasTorteNiaBonus(boolean hasTorteNiaBonus) {
        this.hasTorteNiaBonus = hasTorteNiaBonus;
    }

    /** Checks only the already loaded attributes; does not trigger a query. */
    public boolean isSustainable() {
        // Reads the field once, so a concurrent reset between the null test and isEmpty cannot
        // cause a NullPointerException. A list that was never loaded and an empty loaded list both
        // give false.
        List<LocalSustainableAttribute> list = this.sustainableAttributes;
        return list != null && !list.isEmpty();
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Category> getCategories()
    {
        // Check, query outside the lock, then check again under it. If another thread stored a
        // list in the meantime, that list is kept and this query's result is dropped, so every
        // caller gets the same list instance.
        if (categories == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Related rows are found by productId, so changing productId after loading does not
            // change the cached list until resetCategories is called.
            List<Category> newEntities = daoSession.getCategoryDao()._queryLocalProduct_Categories(productId);
            synchronized (this) {
                if(categories == null) {
                    categories = newEntities;
                }
            }
        }
        return categories;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCategories() {
        // The next getCategories queries again, which requires an attached session.
        categories = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Image> getImages()
    {
        if (images == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same check, query, and recheck pattern as getCategories, keyed by productId.
            List<Image> newEntities = daoSession.getImageDao()._queryLocalProduct_Images(productId);
            synchronized (this) {
                if(images == null) {
                    images = newEntities;
                }
            }
        }
        return images;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetImages() {
        // Clears the cached images so the next getImages queries again.
        images = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<LocalSustainableAttribute> getSustainableAttributes()
    {
        if (sustainableAttributes == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same pattern as getCategories. isSustainable depends on the list stored here, but it
            // never triggers this query itself.
            List<LocalSustainableAttribute> newEntities = daoSession.getLocalSustainableAttributeDao()._queryLocalProduct_SustainableAttributes(productId);
            synchronized (this) {
                if(sustainableAttributes == null) {
                    sustainableAttributes = newEntities;
                }
            }
        }
        return sustainableAttributes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSustainableAttributes() {
        // After this call isSustainable returns false until getSustainableAttributes loads the
        // list again.
        sustainableAttributes = null;
    }

    /** Convenient call for {@code AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // myDao is null if no session was ever attached or __setDaoSession was called with null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@code AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes this object's current column values back through its own DAO. The cached relation
        // lists are not saved this way.
        myDao.update(this);
    }

    /** Convenient call for {@code AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the column values from the database into this object. The relation caches are
        // not cleared here, so stale lists stay until their reset methods are called.
        myDao.refresh(this);
    }

}
