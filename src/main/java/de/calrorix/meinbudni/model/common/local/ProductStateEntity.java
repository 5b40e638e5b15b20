/*
 * Holds one shopping list row and, once a DAO session is attached, loads the row's product or
 * free-text entry on demand. ProductStateEntityDao fills the plain fields and calls
 * __setDaoSession when it attaches the object. The relation getters, delete, update and refresh
 * all need that session and throw DaoException without it. The relation getters cache the loaded
 * object together with the key it was loaded for, and the setters keep the id field, the cached
 * object and that key in step.
 */
package de.calrorix.meinbudni.model.common.local;

import org.greenrobot.greendao.DaoException;

/**
 * Shopping list state of one entry: its count and checked flag. The entry is a product (productId) or a free-text entry (freeTextEntryId).
 */
public class ProductStateEntity {

    /**
     * Null until the row is inserted; the DAO then writes the row id back.
     */
    private Long id;
    private Long productId;
    private Long freeTextEntryId;
    private int count;
    private boolean checked;
    /**
     * Null when no date is stored; the DAO keeps the date as milliseconds in an INTEGER column.
     */
    private java.util.Date checkedDate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProductStateEntityDao myDao;

    private FreeTextEntity freeTextEntity;
    /**
     * Key the cached freeTextEntity was loaded for. When it differs from freeTextEntryId, the next
     * getFreeTextEntity call loads again.
     */
    private transient Long freeTextEntity__resolvedKey;

    private LocalProduct localProduct;
    private transient Long localProduct__resolvedKey;

    public ProductStateEntity() {
    }

    public ProductStateEntity(Long id, Long productId, Long freeTextEntryId, int count, boolean checked, java.util.Date checkedDate) {
        this.id = id;
        this.productId = productId;
        this.freeTextEntryId = freeTextEntryId;
        this.count = count;
        this.checked = checked;
        this.checkedDate = checkedDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getFreeTextEntryId() {
        return freeTextEntryId;
    }

    public void setFreeTextEntryId(Long freeTextEntryId) {
        this.freeTextEntryId = freeTextEntryId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public java.util.Date getCheckedDate() {
        return checkedDate;
    }

    public void setCheckedDate(java.util.Date checkedDate) {
        this.checkedDate = checkedDate;
    }


    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session: a null session leaves myDao null, which makes delete, update
        // and refresh throw.
        myDao = daoSession != null ? daoSession.getProductStateEntityDao() : null;
    }

    /** To-one relationship, resolved on first access; null for a product entry. */
    public FreeTextEntity getFreeTextEntity() {
        Long __key = this.freeTextEntryId;
        // Reloads only when the id changed since the last load. For example, after a load for id
        // 5, setFreeTextEntryId(8) makes the next call load entry 8.
        if (freeTextEntity__resolvedKey == null || !freeTextEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FreeTextEntityDao targetDao = daoSession.getFreeTextEntityDao();
            // The load runs outside the lock. The block below then stores the object and its key
            // together, so the two never disagree.
            FreeTextEntity freeTextEntityNew = targetDao.load(__key);
            synchronized (this) {
                freeTextEntity = freeTextEntityNew;
                freeTextEntity__resolvedKey = __key;
            }
        }
        return freeTextEntity;
    }

    public void setFreeTextEntity(FreeTextEntity freeTextEntity) {
        synchronized (this) {
            this.freeTextEntity = freeTextEntity;
            // The id comes from the given object, so after this call getFreeTextEntity returns
            // that object without a database read.
            freeTextEntryId = freeTextEntity == null ? null : freeTextEntity.getFreeTextEntryId();
            freeTextEntity__resolvedKey = freeTextEntryId;
        }
    }

    /** To-one relationship, resolved on first access; null for a free-text entry. */
    public LocalProduct getLocalProduct() {
        Long __key = this.productId;
        // Same caching as getFreeTextEntity. A productId changed through setProductId no longer
        // matches the resolved key and triggers a fresh load.
        if (localProduct__resolvedKey == null || !localProduct__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocalProductDao targetDao = daoSession.getLocalProductDao();
            LocalProduct localProductNew = targetDao.load(__key);
            synchronized (this) {
                localProduct = localProductNew;
                localProduct__resolvedKey = __key;
            }
        }
        return localProduct;
    }

    public void setLocalProduct(LocalProduct localProduct) {
        synchronized (this) {
            this.localProduct = localProduct;
            // LocalProduct's key is its getProductId value. Passing null clears both the cached
            // product and productId.
            productId = localProduct == null ? null : localProduct.getProductId();
            localProduct__resolvedKey = productId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
