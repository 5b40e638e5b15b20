/*
 * Builds the per-session data access layer of the local database. For each entity, the constructor
 * copies the DAO's config from the given map, gives the copy an identity scope of the requested
 * type, creates the DAO on it and registers it by entity class. Callers then fetch DAOs through
 * the getters, or use the base class's entity-typed methods, which find each DAO through that
 * registration. The configs stay in fields so clear can empty every cache together.
 */
package de.calrorix.meinbudni.model.common.local;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, each on its own copy of the DaoMaster's config, so the identity scope
 * (the cache of loaded entities) belongs to this session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies, each holding its DAO's identity scope.
     */
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig freeTextEntityDaoConfig;
    private final DaoConfig imageDaoConfig;
    private final DaoConfig localGigaCategoryDaoConfig;
    private final DaoConfig localProductDaoConfig;
    private final DaoConfig localSustainableAttributeDaoConfig;
    private final DaoConfig productStateEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;
    private final DaoConfig unitPriceDaoConfig;

    private final CategoryDao categoryDao;
    private final FreeTextEntityDao freeTextEntityDao;
    private final ImageDao imageDao;
    private final LocalGigaCategoryDao localGigaCategoryDao;
    private final LocalProductDao localProductDao;
    private final LocalSustainableAttributeDao localSustainableAttributeDao;
    private final ProductStateEntityDao productStateEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;
    private final UnitPriceDao unitPriceDao;

    /**
     * daoConfigMap must hold an entry for each of the nine DAO classes below. A missing entry
     * makes get return null, and the clone call then throws. IdentityScopeType.None gives the DAOs
     * no cache.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the map's config untouched. The same map can therefore build further
        // sessions, each with a scope of its own instead of one shared cache.
        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        freeTextEntityDaoConfig = daoConfigMap.get(FreeTextEntityDao.class).clone();
        freeTextEntityDaoConfig.initIdentityScope(type);

        imageDaoConfig = daoConfigMap.get(ImageDao.class).clone();
        imageDaoConfig.initIdentityScope(type);

        localGigaCategoryDaoConfig = daoConfigMap.get(LocalGigaCategoryDao.class).clone();
        localGigaCategoryDaoConfig.initIdentityScope(type);

        localProductDaoConfig = daoConfigMap.get(LocalProductDao.class).clone();
        localProductDaoConfig.initIdentityScope(type);

        localSustainableAttributeDaoConfig = daoConfigMap.get(LocalSustainableAttributeDao.class).clone();
        localSustainableAttributeDaoConfig.initIdentityScope(type);

        productStateEntityDaoConfig = daoConfigMap.get(ProductStateEntityDao.class).clone();
        productStateEntityDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        unitPriceDaoConfig = daoConfigMap.get(UnitPriceDao.class).clone();
        unitPriceDaoConfig.initIdentityScope(type);

        // The DAOs are created after every initIdentityScope call because a DAO takes the config's
        // identity scope when it is constructed. A DAO built earlier would run without the cache.
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        freeTextEntityDao = new FreeTextEntityDao(freeTextEntityDaoConfig, this);
        imageDao = new ImageDao(imageDaoConfig, this);
        localGigaCategoryDao = new LocalGigaCategoryDao(localGigaCategoryDaoConfig, this);
        localProductDao = new LocalProductDao(localProductDaoConfig, this);
        localSustainableAttributeDao = new LocalSustainableAttributeDao(localSustainableAttributeDaoConfig, this);
        productStateEntityDao = new ProductStateEntityDao(productStateEntityDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);
        unitPriceDao = new UnitPriceDao(unitPriceDaoConfig, this);

        // Maps each entity class to its DAO, so that session calls such as insert(entity) or
        // load(Category.class, key) reach the right DAO.
        registerDao(Category.class, categoryDao);
        registerDao(FreeTextEntity.class, freeTextEntityDao);
        registerDao(Image.class, imageDao);
        registerDao(LocalGigaCategory.class, localGigaCategoryDao);
        registerDao(LocalProduct.class, localProductDao);
        registerDao(LocalSustainableAttribute.class, localSustainableAttributeDao);
        registerDao(ProductStateEntity.class, productStateEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
        registerDao(UnitPrice.class, unitPriceDao);
    }

    /** Drops every cached entity, so the next load reads the rows again. */
    public void clear() {
        // Only the in-memory scopes are emptied, and the table rows stay. Entity objects already
        // handed out remain valid, but later loads return new objects instead of them.
        categoryDaoConfig.clearIdentityScope();
        freeTextEntityDaoConfig.clearIdentityScope();
        imageDaoConfig.clearIdentityScope();
        localGigaCategoryDaoConfig.clearIdentityScope();
        localProductDaoConfig.clearIdentityScope();
        localSustainableAttributeDaoConfig.clearIdentityScope();
        productStateEntityDaoConfig.clearIdentityScope();
        searchHistoryEntityDaoConfig.clearIdentityScope();
        unitPriceDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so all callers of this session
     * share its cache.
     */
    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public FreeTextEntityDao getFreeTextEntityDao() {
        return freeTextEntityDao;
    }

    public ImageDao getImageDao() {
        return imageDao;
    }

    public LocalGigaCategoryDao getLocalGigaCategoryDao() {
        return localGigaCategoryDao;
    }

    public LocalProductDao getLocalProductDao() {
        return localProductDao;
    }

    public LocalSustainableAttributeDao getLocalSustainableAttributeDao() {
        return localSustainableAttributeDao;
    }

    public ProductStateEntityDao getProductStateEntityDao() {
        return productStateEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

    public UnitPriceDao getUnitPriceDao() {
        return unitPriceDao;
    }

}
