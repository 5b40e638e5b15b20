package de.calrorix.meinbudni.model.common.local;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity holding one named attribute linked to a product by productId; active operations need a
 * DAO session attached first.
 */
public class LocalSustainableAttribute {

    private Long id;
    private String name;
    private long productId;

    /**
     * Transient so session and DAO references are left out of Java serialization.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LocalSustainableAttributeDao myDao;


    public LocalSustainableAttribute() {
    }

    public LocalSustainableAttribute(Long id, String name, long productId) {
        this.id = id;
        this.name = name;
        this.productId = productId;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getLocalSustainableAttributeDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast with DaoException when the entity was never loaded through or attached to a
        // session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
