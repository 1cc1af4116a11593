/*
 * Gives one working session over the seven entity DAOs. The constructor clones each DAO's config
 * from the master's map, sets the requested identity scope on the clone, builds the DAO on it, and
 * registers it under its entity class so the base session's generic methods can find it. clear
 * empties every entity cache at once, and the getters return the same DAO instances for the
 * session's lifetime.
 */
package com.raldato.esalesandroidapp.CDModels;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each field holds the clone made in the constructor, on which this session's identity scope
     * is set.
     */
    private final DaoConfig equipmentOfficeDaoConfig;
    private final DaoConfig generalEntityDaoConfig;
    private final DaoConfig lineOfBusinessDaoConfig;
    private final DaoConfig modelCodesDaoConfig;
    private final DaoConfig manufacturersDaoConfig;
    private final DaoConfig productCategoryDaoConfig;
    private final DaoConfig rentalCategoryDaoConfig;

    private final EquipmentOfficeDao equipmentOfficeDao;
    private final GeneralEntityDao generalEntityDao;
    private final LineOfBusinessDao lineOfBusinessDao;
    private final ModelCodesDao modelCodesDao;
    private final ManufacturersDao manufacturersDao;
    private final ProductCategoryDao productCategoryDao;
    private final RentalCategoryDao rentalCategoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A DAO class missing from daoConfigMap makes get return null and this line fail, so every
        // DAO used here must be registered in DaoMaster.
        equipmentOfficeDaoConfig = daoConfigMap.get(EquipmentOfficeDao.class).clone();
        equipmentOfficeDaoConfig.initIdentityScope(type);

        generalEntityDaoConfig = daoConfigMap.get(GeneralEntityDao.class).clone();
        generalEntityDaoConfig.initIdentityScope(type);

        lineOfBusinessDaoConfig = daoConfigMap.get(LineOfBusinessDao.class).clone();
        lineOfBusinessDaoConfig.initIdentityScope(type);

        modelCodesDaoConfig = daoConfigMap.get(ModelCodesDao.class).clone();
        modelCodesDaoConfig.initIdentityScope(type);

        manufacturersDaoConfig = daoConfigMap.get(ManufacturersDao.class).clone();
        manufacturersDaoConfig.initIdentityScope(type);

        productCategoryDaoConfig = daoConfigMap.get(ProductCategoryDao.class).clone();
        productCategoryDaoConfig.initIdentityScope(type);

        rentalCategoryDaoConfig = daoConfigMap.get(RentalCategoryDao.class).clone();
        rentalCategoryDaoConfig.initIdentityScope(type);

        // Built only after all seven configs have their scope set; each DAO receives its own
        // config and this session.
        equipmentOfficeDao = new EquipmentOfficeDao(equipmentOfficeDaoConfig, this);
        generalEntityDao = new GeneralEntityDao(generalEntityDaoConfig, this);
        lineOfBusinessDao = new LineOfBusinessDao(lineOfBusinessDaoConfig, this);
        modelCodesDao = new ModelCodesDao(modelCodesDaoConfig, this);
        manufacturersDao = new ManufacturersDao(manufacturersDaoConfig, this);
        productCategoryDao = new ProductCategoryDao(productCategoryDaoConfig, this);
        rentalCategoryDao = new RentalCategoryDao(rentalCategoryDaoConfig, this);

        // Keyed by entity class, so base-session methods taking an entity pick the matching DAO
        // from the entity's type.
        registerDao(EquipmentOffice.class, equipmentOfficeDao);
        registerDao(GeneralEntity.class, generalEntityDao);
        registerDao(LineOfBusiness.class, lineOfBusinessDao);
        registerDao(ModelCodes.class, modelCodesDao);
        registerDao(Manufacturers.class, manufacturersDao);
        registerDao(ProductCategory.class, productCategoryDao);
        registerDao(RentalCategory.class, rentalCategoryDao);
    }
    
    /**
     * Empties the identity scope of all seven configs at once, so cached entity objects are
     * dropped together.
     */
    public void clear() {
        equipmentOfficeDaoConfig.getIdentityScope().clear();
        generalEntityDaoConfig.getIdentityScope().clear();
        lineOfBusinessDaoConfig.getIdentityScope().clear();
        modelCodesDaoConfig.getIdentityScope().clear();
        manufacturersDaoConfig.getIdentityScope().clear();
        productCategoryDaoConfig.getIdentityScope().clear();
        rentalCategoryDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the instance built in the constructor, the same one for the whole
     * session.
     */
    public EquipmentOfficeDao getEquipmentOfficeDao() {
        return equipmentOfficeDao;
    }

    public GeneralEntityDao getGeneralEntityDao() {
        return generalEntityDao;
    }

    public LineOfBusinessDao getLineOfBusinessDao() {
        return lineOfBusinessDao;
    }

    public ModelCodesDao getModelCodesDao() {
        return modelCodesDao;
    }

    public ManufacturersDao getManufacturersDao() {
        return manufacturersDao;
    }

    public ProductCategoryDao getProductCategoryDao() {
        return productCategoryDao;
    }

    public RentalCategoryDao getRentalCategoryDao() {
        return rentalCategoryDao;
    }

}
