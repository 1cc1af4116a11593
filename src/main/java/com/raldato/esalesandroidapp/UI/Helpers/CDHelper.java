/*
 * Stores the app's settings and cached lookup lists in a local SQLite database through DAO
 * objects, with static methods working over shared static state. init opens the database and
 * caches one DAO per table, and it must run before any other call.
 * makeAndSaveGeneralEntity_IfNotDone then creates the settings row that every settings getter and
 * setter reads as element 0. The string-keyed dispatchers makeObject_WRT_CD_For_EntityName and
 * allObjects_From_CD_For_EntityName, and the type-keyed deleteCDObject, route each request to the
 * matching DAO. The save_ methods copy index-aligned code and description lists from data objects
 * into rows, the retrieve_ methods copy them back, and the two delete methods clear the six lookup
 * tables while keeping the settings row.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raldato.esalesandroidapp.CDModels.DaoMaster;
import com.raldato.esalesandroidapp.CDModels.DaoSession;
import com.raldato.esalesandroidapp.CDModels.EquipmentOffice;
import com.raldato.esalesandroidapp.CDModels.EquipmentOfficeDao;
import com.raldato.esalesandroidapp.CDModels.GeneralEntity;
import com.raldato.esalesandroidapp.CDModels.GeneralEntityDao;
import com.raldato.esalesandroidapp.CDModels.LineOfBusiness;
import com.raldato.esalesandroidapp.CDModels.LineOfBusinessDao;
import com.raldato.esalesandroidapp.CDModels.Manufacturers;
import com.raldato.esalesandroidapp.CDModels.ManufacturersDao;
import com.raldato.esalesandroidapp.CDModels.ModelCodes;
import com.raldato.esalesandroidapp.CDModels.ModelCodesDao;
import com.raldato.esalesandroidapp.CDModels.ProductCategory;
import com.raldato.esalesandroidapp.CDModels.ProductCategoryDao;
import com.raldato.esalesandroidapp.CDModels.RentalCategory;
import com.raldato.esalesandroidapp.CDModels.RentalCategoryDao;
import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsEquipmentOfficeDO;
import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsLineOfBusinessDO;
import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsManufacturerDO;
import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsModelCodesDO;
import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsRentalCategoryDO;
import com.raldato.esalesandroidapp.DataObjects.ProductCategoriesDO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class CDHelper {

    /**
     * Used only inside init to build daoMaster; every read and write after that goes through
     * daoSession and the DAOs cached from it.
     */
    private static SQLiteDatabase sqliteDatabase;
    private static DaoMaster daoMaster;
    /**
     * Every DAO below comes from this one session, and every static method shares it.
     */
    private static DaoSession daoSession;

    /**
     * These names are the keys matched with equals in the dispatch methods. For any other string,
     * makeObject_WRT_CD_For_EntityName and allObjects_From_CD_For_EntityName return null, and
     * nothing is written or read.
     */
    private static String GENERALENTITY = "GeneralEntity";
    private static String PRODUCTCATEGORY = "ProductCategory";
    private static String MANUFACTURERS = "Manufacturers";
    private static String MODELCODES = "ModelCodes";
    private static String LINEOFBUSINESS = "LineOfBusiness";
    private static String EQUIPMENTOFFICE = "EquipmentOffice";
    private static String RENTALCATEGORY = "RentalCategory";

    /**
     * Filled by init and null until then, so calling any other method before init throws a
     * NullPointerException.
     */
    private static GeneralEntityDao generalEntityDao;
    private static ProductCategoryDao productCategoryDao;
    private static ManufacturersDao manufacturersDao;
    private static ModelCodesDao modelCodesDao;
    private static LineOfBusinessDao lineOfBusinessDao;
    private static EquipmentOfficeDao equipmentOfficeDao;
    private static RentalCategoryDao rentalCategoryDao;

    //Init
    public static void init(Context appContext){

        //Init database
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, "eSales", null);
        // Opens the database named eSales through the helper, creating it on first use, and keeps
        // a writable handle for the rest of the process.
        sqliteDatabase = helper.getWritableDatabase();

        //Init daoMaster, daoSession and others
        daoMaster = new DaoMaster(sqliteDatabase);
        // The session is created once here, and all seven DAOs below are taken from it.
        daoSession = daoMaster.newSession();

        // Each DAO is fetched once and reused by every static method, so calling init again
        // replaces them all with DAOs bound to a new session.
        generalEntityDao = daoSession.getGeneralEntityDao();
        equipmentOfficeDao = daoSession.getEquipmentOfficeDao();
        lineOfBusinessDao = daoSession.getLineOfBusinessDao();
        modelCodesDao = daoSession.getModelCodesDao();
        manufacturersDao = daoSession.getManufacturersDao();
        productCategoryDao = daoSession.getProductCategoryDao();
        rentalCategoryDao = daoSession.getRentalCategoryDao();
    }

    /**
     * Creates a blank entity of the named type, inserts it at once and returns it as Object for
     * the caller to cast. An unknown name returns null and touches no table. The empty row is
     * already stored when this returns, so callers that set fields afterward must call that DAO's
     * update, or the row keeps its empty values.
     */
    public static Object makeObject_WRT_CD_For_EntityName(String entityName) {

        Object dataObject = null;

        if (entityName.equals(GENERALENTITY)) {

            GeneralEntity entityObject = new GeneralEntity();
            generalEntityDao.insert(entityObject);
            dataObject = entityObject;

        } else if(entityName.equals(PRODUCTCATEGORY)){

            ProductCategory productCategoryObject = new ProductCategory();
            productCategoryDao.insert(productCategoryObject);
            dataObject = productCategoryObject;
        }else if(entityName.equals(MANUFACTURERS)){

            Manufacturers manufacturersObject = new Manufacturers();
            manufacturersDao.insert(manufacturersObject);
            dataObject = manufacturersObject;
        }else if(entityName.equals(LINEOFBUSINESS)){

            LineOfBusiness lineOfBusinessObject = new LineOfBusiness();
            lineOfBusinessDao.insert(lineOfBusinessObject);
            dataObject = lineOfBusinessObject;
        }else if(entityName.equals(MODELCODES)){

            ModelCodes modelCodesObject = new ModelCodes();
            modelCodesDao.insert(modelCodesObject);
            dataObject = modelCodesObject;
        }else if(entityName.equals(EQUIPMENTOFFICE)){

            EquipmentOffice equipmentOfficeObject = new EquipmentOffice();
            equipmentOfficeDao.insert(equipmentOfficeObject);
            dataObject = equipmentOfficeObject;
        }else  if(entityName.equals(RENTALCATEGORY)){

            RentalCategory rentalCategoryObject = new RentalCategory();
            rentalCategoryDao.insert(rentalCategoryObject);
            dataObject = rentalCategoryObject;
        }

        return dataObject;
    }

    public static void deleteCDObject(Object cdObject){

        // Dispatches on the runtime type, so the object must be one of the seven entity classes.
        // Anything else, including null, fails every instanceof test and is ignored without error.
        if(cdObject instanceof GeneralEntity){
            generalEntityDao.delete((GeneralEntity)cdObject);
        }else if(cdObject instanceof ProductCategory){
            productCategoryDao.delete((ProductCategory)cdObject);
        }else if(cdObject instanceof Manufacturers){
            manufacturersDao.delete((Manufacturers)cdObject);
        }else if(cdObject instanceof LineOfBusiness){
            lineOfBusinessDao.delete((LineOfBusiness)cdObject);
        }else  if(cdObject instanceof ModelCodes){
            modelCodesDao.delete((ModelCodes)cdObject);
        }else  if(cdObject instanceof EquipmentOffice){
            equipmentOfficeDao.delete((EquipmentOffice)cdObject);
        }else  if(cdObject instanceof RentalCategory){
            rentalCategoryDao.delete((RentalCategory)cdObject);
        }

    }

    /**
     * Returns every row of the named table, with no filter and no ordering. An unknown name gives
     * null, while a known but empty table gives an empty list, and the size checks in the other
     * methods rely on that difference.
     */
    public static List allObjects_From_CD_For_EntityName(String entityName) {

        List dataObject = null;

        if (entityName.equals(GENERALENTITY)) {
            dataObject = generalEntityDao.queryBuilder().list();
        } else if(entityName.equals(PRODUCTCATEGORY)){
            dataObject = productCategoryDao.queryBuilder().list();
        }else if(entityName.equals(MANUFACTURERS)){
            dataObject = manufacturersDao.queryBuilder().list();
        }else if(entityName.equals(LINEOFBUSINESS)){
            dataObject = lineOfBusinessDao.queryBuilder().list();
        }else if(entityName.equals(MODELCODES)){
            dataObject = modelCodesDao.queryBuilder().list();
        }else if(entityName.equals(EQUIPMENTOFFICE)){
            dataObject = equipmentOfficeDao.queryBuilder().list();
        }else if(entityName.equals(RENTALCATEGORY)){
            dataObject = rentalCategoryDao.queryBuilder().list();
        }

        return dataObject;
    }

    /**
     * Makes sure the settings row exists and fills its defaults only on the first run. Later calls
     * find a row and change nothing, so values the user saved are kept.
     */
    public static void makeAndSaveGeneralEntity_IfNotDone() {

        // Step 1:    Make Entity
        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        // A known name never yields null here, so size() is safe. Checking for zero rows is what
        // keeps this to a single settings row.
        if (generalEntityObjects.size() == 0) {
            // The row has to be inserted before the saves that follow, because each of them
            // re-reads the table and takes element 0, which would throw on an empty list.
            makeObject_WRT_CD_For_EntityName(GENERALENTITY);
            saveThisBaseURLString(AppConstants.BASE_URL);
            saveThisSearchCustomerRadius(AppConstants.DEFAULT_SEARCH_CUSTOMER_RADIUS);
            // Distances start out flagged as miles; isMilesSaved returns this flag until saveMiles
            // changes it.
            saveMiles(true);
            // Both credentials start as null, so doWeHaveAppLoginCredentialSaved reports false
            // until a real login is stored.
            saveTheseAppLoginCredential(null, null);
            saveRememberAppLoginCredentialFlagToValue(false);
        }

    }

    // SERVER BASE URL   =======================================================================================================
    public static String whatsTheBaseURLString() {

        // Like every settings accessor, this queries the table again instead of caching the row.
        // It reads element 0 and throws IndexOutOfBoundsException if
        // makeAndSaveGeneralEntity_IfNotDone has not run.
        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        return ((GeneralEntity) generalEntityObjects.get(0)).getServerURLString();
    }

    // Search Customer Radius   =======================================================================================================
    public static String whatsTheSearchCustomerRadius() {

        // The radius is kept as a String, exactly as saveThisSearchCustomerRadius stored it, with
        // no parsing here.
        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        return ((GeneralEntity) generalEntityObjects.get(0)).getSearchCustomerRadius();
    }

    public static boolean isMilesSaved(){
        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        return ((GeneralEntity) generalEntityObjects.get(0)).getIsMilesSaved();
    }

    /**
     * All settings setters follow the same sequence: reload the row, change one field on the
     * loaded object, then write the whole object back.
     */
    public static void saveThisBaseURLString(String baseURLString) {

        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        GeneralEntity generalEntityObject = (GeneralEntity) generalEntityObjects.get(0);
        generalEntityObject.setServerURLString(baseURLString);
        // The change is in the database only once update runs. Setting the field without this call
        // changes just the in-memory object.
        generalEntityDao.update(generalEntityObject);
    }

    public static void saveThisSearchCustomerRadius(String searchCustomerRadius) {

        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        GeneralEntity generalEntityObject = (GeneralEntity) generalEntityObjects.get(0);
        generalEntityObject.setSearchCustomerRadius(searchCustomerRadius);
        // An unparsed string is written, so any format check has to happen before this method is
        // called.
        generalEntityDao.update(generalEntityObject);
    }

    public static void saveMiles(boolean isSaved){
        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        GeneralEntity generalEntityObject = (GeneralEntity) generalEntityObjects.get(0);
        // Overwrites the flag set by makeAndSaveGeneralEntity_IfNotDone.
        generalEntityObject.setIsMilesSaved( isSaved );
        generalEntityDao.update(generalEntityObject);
    }

    // Company List Selected Value   ===================================================================================================
    public static void saveThisCompanyListSelectedValue(String companyListSelectedValue) {

        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        GeneralEntity generalEntityObject = (GeneralEntity) generalEntityObjects.get(0);
        generalEntityObject.setCompanyListSelectedValue(companyListSelectedValue);
        // The database write happens before the in-memory copy is touched, so the stored value is
        // updated even when no login object exists.
        generalEntityDao.update(generalEntityObject);
        // The value is copied into the current login data object only when that object exists and
        // the value is non-null. A null is still stored in the row but leaves the in-memory
        // selection unchanged.
        if (App_UI_Helper.getInstance().loginDO != null && companyListSelectedValue!=null) {
            App_UI_Helper.getInstance().loginDO.setThisValueAsSelectedCompanyList(companyListSelectedValue);
        }
    }

    public static String whatsTheCompanyListSelectedValue() {

        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        return ((GeneralEntity) generalEntityObjects.get(0)).getCompanyListSelectedValue();
    }

    // APP LOGIN CREDENTIAL    =========================================================================================================
    public static void saveTheseAppLoginCredential(String username, String password) {

        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        GeneralEntity generalEntityObject = (GeneralEntity) generalEntityObjects.get(0);
        // Both fields are set on the same object and written with one update, so the stored name
        // and password always change together.
        generalEntityObject.setAppLoginUserName(username);
        generalEntityObject.setAppLoginPassword(password);
        generalEntityDao.update(generalEntityObject);

    }

    public static boolean doWeHaveAppLoginCredentialSaved() {
        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        GeneralEntity generalEntityObject = (GeneralEntity) generalEntityObjects.get(0);
        String userName = generalEntityObject.getAppLoginUserName();
        String password = generalEntityObject.getAppLoginPassword();
        // Returns true only when both fields are non-null; empty strings count as saved because
        // only null is tested.
        return (userName != null && password != null);
    }

    public static ArrayList<String> appLoginCredentials() {

        // A new list is built on each call, so changing it does not affect the stored row.
        ArrayList<String> appLoginCredentials = new ArrayList<String>();
        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        GeneralEntity generalEntityObject = (GeneralEntity) generalEntityObjects.get(0);
        String userName = generalEntityObject.getAppLoginUserName();
        String password = generalEntityObject.getAppLoginPassword();
        // The order is fixed: index 0 holds the user name and index 1 the password, and either may
        // be null when nothing was stored.
        appLoginCredentials.add(userName);
        appLoginCredentials.add(password);

        return appLoginCredentials;
    }

    public static void saveRememberAppLoginCredentialFlagToValue(boolean flag) {

        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        GeneralEntity generalEntityObject = (GeneralEntity) generalEntityObjects.get(0);
        // Only the flag is stored here; the credentials themselves are written separately by
        // saveTheseAppLoginCredential.
        generalEntityObject.setRememberAppLoginCredential(flag);
        generalEntityDao.update(generalEntityObject);

    }
    //////Unit grid column order
    public static void saveUnitGridColumnOrder(String unitGridColumnOrder){
        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        GeneralEntity generalEntityObject = (GeneralEntity) generalEntityObjects.get(0);
        // The column-order string is stored as given, with no parsing or validation here.
        generalEntityObject.setUnitGridColumnOrder(unitGridColumnOrder);
        generalEntityDao.update(generalEntityObject);
    }
    public static boolean doWeHaveRememberAppLoginCredentialFlagOn() {

        List generalEntityObjects = allObjects_From_CD_For_EntityName(GENERALENTITY);
        // Reads the flag written by saveRememberAppLoginCredentialFlagToValue, which
        // makeAndSaveGeneralEntity_IfNotDone first sets to false.
        return ((GeneralEntity) generalEntityObjects.get(0)).getRememberAppLoginCredential();
    }

    // ProductCategories     ===========================================================================================================
    public static boolean isProductCategoriesSaved() {

        // The null test only matters for an unknown name. With this fixed name, the method simply
        // reports whether the table holds any rows.
        List<ProductCategory> productCategoryObjects = (List<ProductCategory>) allObjects_From_CD_For_EntityName(PRODUCTCATEGORY);
        return (productCategoryObjects != null && productCategoryObjects.size() > 0);
    }

    public static void save_ProductCategories(ProductCategoriesDO productCategoriesDO) {

        List result = allObjects_From_CD_For_EntityName(PRODUCTCATEGORY);
        // Writes only into an empty table, so data passed while rows already exist is dropped. The
        // table is filled again only after one of the delete methods clears it.
        if (result.size() == 0) {
            ArrayList<String> codes = productCategoriesDO.productCategoryCodes();
            ArrayList<String> descriptions = productCategoriesDO.productCategoryDescriptions();

            // Codes and descriptions are paired by index, so the description list must be at least
            // as long as the code list. For three codes, this inserts three rows, each holding
            // codes[i] with descriptions[i].
            for (int i = 0; i < codes.size(); i++) {
                String code = codes.get(i);
                String description = descriptions.get(i);

                // Each row is inserted blank by the dispatcher and then filled and updated, so
                // each item costs two writes.
                ProductCategory productCategoryObject= (ProductCategory) makeObject_WRT_CD_For_EntityName(PRODUCTCATEGORY);
                productCategoryObject.setProductCategoryCode(code);
                productCategoryObject.setProductCategoryDescription(description);
                // Without this update, the row keeps the empty values from the insert.
                productCategoryDao.update(productCategoryObject);
            }
        }
    }

    public static ArrayList<String> productCategoryCodes() {

        ArrayList<String> codes = new ArrayList<String>();

        // Each call runs its own query. Matching these codes by index with
        // productCategoryDescriptions assumes both queries return rows in the same order.
        List productCategoryObjects = allObjects_From_CD_For_EntityName(PRODUCTCATEGORY);
        for (int i = 0; i < productCategoryObjects.size(); i++) {
            ProductCategory productCategoryObject = (ProductCategory) productCategoryObjects.get(i);
            codes.add(productCategoryObject.getProductCategoryCode());
        }

        return codes;
    }

    public static ArrayList<String> productCategoryDescriptions() {

        ArrayList<String> descriptions = new ArrayList<String>();

        List productCategoryObjects = allObjects_From_CD_For_EntityName(PRODUCTCATEGORY);
        for (int i = 0; i < productCategoryObjects.size(); i++) {
            ProductCategory productCategoryObject = (ProductCategory) productCategoryObjects.get(i);
            descriptions.add(productCategoryObject.getProductCategoryDescription());
        }

        return descriptions;
    }

    // Manufacturers     =============================================================================================================
    public static boolean isManufacturersSaved() {

        List<Manufacturers> manufacturersObjects = (List<Manufacturers>) allObjects_From_CD_For_EntityName(MANUFACTURERS);
        // Same emptiness test as the other is...Saved checks, run against the manufacturers table.
        return (manufacturersObjects != null && manufacturersObjects.size() > 0);
    }

    public static void save_Manufacturers(AdvanceSearchOptionsManufacturerDO asomDO) {

        List result = allObjects_From_CD_For_EntityName(MANUFACTURERS);
        // As with product categories, the list is written only when the table is empty, so a
        // refresh needs a delete first.
        if (result.size() == 0) {
            // The loop length comes from manufacturerCodes, so manufacturerDescriptions must have
            // at least as many entries.
            for (int i = 0; i < asomDO.manufacturerCodes.size(); i++) {
                Manufacturers manufacturersObject = (Manufacturers) makeObject_WRT_CD_For_EntityName(MANUFACTURERS);

                String code = asomDO.manufacturerCodes.get(i);
                String description = asomDO.manufacturerDescriptions.get(i);

                manufacturersObject.setManufacturerCode(code);
                // The description list is stored in the name column, and retrieve_Manufacturers
                // reads it back from that column.
                manufacturersObject.setManufacturerName(description);
                manufacturersDao.update(manufacturersObject);
            }
        }
    }

    public static void retrieve_Manufacturers(AdvanceSearchOptionsManufacturerDO asomDO) {

        List manufacturersObjects = allObjects_From_CD_For_EntityName(MANUFACTURERS);
        // Assigns new lists instead of clearing the old ones, so a list the caller already held
        // keeps its old contents. An empty table leaves both new lists empty.
        asomDO.manufacturerCodes = new ArrayList<String>();
        asomDO.manufacturerDescriptions = new ArrayList<String>();

        // Both lists grow together, so index i of the codes always pairs with index i of the
        // descriptions.
        for (int i = 0; i < manufacturersObjects.size(); i++) {
            Manufacturers manufacturersObject = (Manufacturers) manufacturersObjects.get(i);
            asomDO.manufacturerCodes.add(manufacturersObject.getManufacturerCode());
            asomDO.manufacturerDescriptions.add(manufacturersObject.getManufacturerName());
        }
    }

    // LineOfBusiness    =============================================================================================================
    public static boolean isLineOfBusinessSaved() {

        List<LineOfBusiness> lineOfBusinessObjects = (List<LineOfBusiness>) allObjects_From_CD_For_EntityName(LINEOFBUSINESS);
        return (lineOfBusinessObjects != null && lineOfBusinessObjects.size() > 0);
    }

    public static void save_LineOfBusiness(AdvanceSearchOptionsLineOfBusinessDO asolobDO) {

        List result = allObjects_From_CD_For_EntityName(LINEOFBUSINESS);
        // Empty-table guard, as in the other save methods.
        if (result.size() == 0) {
            // The loop is bounded by lobCodes, so lobDescriptions must be at least as long.
            for (int i = 0; i < asolobDO.lobCodes.size(); i++) {
                LineOfBusiness lineOfBusinessObject = (LineOfBusiness) makeObject_WRT_CD_For_EntityName(LINEOFBUSINESS);

                String code = asolobDO.lobCodes.get(i);
                String description = asolobDO.lobDescriptions.get(i);

                lineOfBusinessObject.setLobCode(code);
                lineOfBusinessObject.setLobDescription(description);
                lineOfBusinessDao.update(lineOfBusinessObject);
            }
        }
    }

    public static void retrieve_LineOfBusiness(AdvanceSearchOptionsLineOfBusinessDO asolobDO) {

        List lineOfBusinessObjects = allObjects_From_CD_For_EntityName(LINEOFBUSINESS);
        // Fresh lists replace any the data object had before; an empty table yields two empty
        // lists.
        asolobDO.lobCodes = new ArrayList<String>();
        asolobDO.lobDescriptions = new ArrayList<String>();

        for (int i = 0; i < lineOfBusinessObjects.size(); i++) {

            LineOfBusiness lineOfBusinessObject = (LineOfBusiness) lineOfBusinessObjects.get(i);
            asolobDO.lobCodes.add(lineOfBusinessObject.getLobCode());
            asolobDO.lobDescriptions.add(lineOfBusinessObject.getLobDescription());
        }
    }

    // ModelCodes        =============================================================================================================
    public static boolean isModelCodesSaved() {

        List<ModelCodes> modelCodesObjects = (List<ModelCodes> ) allObjects_From_CD_For_EntityName(MODELCODES);
        return (modelCodesObjects != null && modelCodesObjects.size() > 0);
    }

    public static void save_ModelCodes(AdvanceSearchOptionsModelCodesDO asomcDO) {

        List result = allObjects_From_CD_For_EntityName(MODELCODES);
        // Writes only when no model codes are stored yet.
        if (result.size() == 0) {
            // The loop is bounded by modelCodes, so modelDescriptions needs at least as many
            // entries.
            for (int i = 0; i < asomcDO.modelCodes.size(); i++) {
                ModelCodes modelCodesObject = (ModelCodes) makeObject_WRT_CD_For_EntityName(MODELCODES);

                String code = asomcDO.modelCodes.get(i);
                String description = asomcDO.modelDescriptions.get(i);

                modelCodesObject.setModelCode(code);
                modelCodesObject.setModelDescription(description);
                modelCodesDao.update(modelCodesObject);
            }
        }
    }

    public static void retrieve_ModelCodes(AdvanceSearchOptionsModelCodesDO asomcDO) {

        List modelCodesObjects = allObjects_From_CD_For_EntityName(MODELCODES);
        // Replaces both lists with new ones filled from every stored row, keeping codes and
        // descriptions index-aligned.
        asomcDO.modelCodes = new ArrayList<String>();
        asomcDO.modelDescriptions = new ArrayList<String>();

        for (int i = 0; i < modelCodesObjects.size(); i++) {
            ModelCodes modelCodesObject = (ModelCodes) modelCodesObjects.get(i);
            asomcDO.modelCodes.add(modelCodesObject.getModelCode());
            asomcDO.modelDescriptions.add(modelCodesObject.getModelDescription());
        }
    }

    // EquipmentOffice   =============================================================================================================
    public static boolean isEquipmentOfficeSaved() {

        List<EquipmentOffice> equipmentOfficeObjects = (List<EquipmentOffice>)allObjects_From_CD_For_EntityName(EQUIPMENTOFFICE);
        return (equipmentOfficeObjects != null && equipmentOfficeObjects.size() > 0);
    }

    public static void save_EquipmentOffice(AdvanceSearchOptionsEquipmentOfficeDO asoeoDO) {

        List result = allObjects_From_CD_For_EntityName(EQUIPMENTOFFICE);
        if (result.size() == 0) {
            // Only the code list is read from the data object, and each row receives one code.
            for (int i = 0; i < asoeoDO.equipmentOfficesCodes.size(); i++) {
                EquipmentOffice equipmentOfficeObject = (EquipmentOffice) makeObject_WRT_CD_For_EntityName(EQUIPMENTOFFICE);

                String equipmentOfficesCode = asoeoDO.equipmentOfficesCodes.get(i);

                equipmentOfficeObject.setEquipmentOfficesCode(equipmentOfficesCode);
                equipmentOfficeDao.update(equipmentOfficeObject);
            }
        }

    }

    public static void retrieve_EquipmentOffice(AdvanceSearchOptionsEquipmentOfficeDO asoeoDO) {

        List equipmentOfficeCodes = allObjects_From_CD_For_EntityName(EQUIPMENTOFFICE);
        // A new list replaces the old one, so repeated calls do not pile up duplicates.
        asoeoDO.equipmentOfficesCodes = new ArrayList<String>();

        for (int i = 0; i < equipmentOfficeCodes.size(); i++) {
            EquipmentOffice equipmentOfficeObject = (EquipmentOffice) equipmentOfficeCodes.get(i);
            asoeoDO.equipmentOfficesCodes.add(equipmentOfficeObject.getEquipmentOfficesCode());
        }

    }

    // RentalCategory    =============================================================================================================
    public static boolean isRentalCategorySaved() {

        // Reports whether any rental category rows exist, using the same null and size test as the
        // other lookups.
        List<RentalCategory> rentalCategoryObjects = (List<RentalCategory>)allObjects_From_CD_For_EntityName(RENTALCATEGORY);
        return (rentalCategoryObjects != null && rentalCategoryObjects.size() > 0);
    }

    public static void save_RentalCategory(AdvanceSearchOptionsRentalCategoryDO asorcDO) {

        List result = allObjects_From_CD_For_EntityName(RENTALCATEGORY);

        if (result.size() == 0) {
            // Here the loop runs over the description list, so rentalCategoryCode must have at
            // least as many entries as rentalCategoryDescription, the reverse of the other save
            // methods.
            for (int i = 0; i < asorcDO.rentalCategoryDescription.size(); i++) {
                RentalCategory rentalCategoryObject = (RentalCategory) makeObject_WRT_CD_For_EntityName(RENTALCATEGORY);

                String code = asorcDO.rentalCategoryCode.get(i);
                String description = asorcDO.rentalCategoryDescription.get(i);

                rentalCategoryObject.setRcCode(code);
                rentalCategoryObject.setRcDescription(description);
                rentalCategoryDao.update(rentalCategoryObject);
            }
        }

    }

    public static void retrieve_RentalCategory(AdvanceSearchOptionsRentalCategoryDO asorcDO) {

        List rentalCategoryCodes = allObjects_From_CD_For_EntityName(RENTALCATEGORY);
        // Both lists are recreated before the loop, so the result holds only what is stored now,
        // in aligned order.
        asorcDO.rentalCategoryDescription = new ArrayList<String>();
        asorcDO.rentalCategoryCode = new ArrayList<String>();

        for (int i = 0; i < rentalCategoryCodes.size(); i++) {

            RentalCategory rentalCategoryObject = (RentalCategory) rentalCategoryCodes.get(i);

            asorcDO.rentalCategoryCode.add(rentalCategoryObject.getRcCode());
            asorcDO.rentalCategoryDescription.add(rentalCategoryObject.getRcDescription());
        }

    }

    // Delete method     =============================================================================================================
    public static void deleteAllCDObjectsBesidesGeneralEntityObjects() {

        // GeneralEntity is not in this list, so the settings row and its stored credentials
        // survive.
        String CDObjectEntityNames[] = new String[]{PRODUCTCATEGORY,
                MANUFACTURERS,
                MODELCODES,
                LINEOFBUSINESS,
                EQUIPMENTOFFICE,
                RENTALCATEGORY};

        for (int i = 0; i < CDObjectEntityNames.length; i++) {
            String entityName = CDObjectEntityNames[i];
            // Deletes one row at a time through deleteCDObject, which finds the DAO from each
            // object's type. The null check only matters if a name here stops matching a constant.
            List dataObjects = allObjects_From_CD_For_EntityName(entityName);
            if (dataObjects != null) {
                for (int j = 0; j < dataObjects.size(); j++)
                    deleteCDObject(dataObjects.get(j));
            }
        }
    }

    /**
     * Clears the same six lookup tables as deleteAllCDObjectsBesidesGeneralEntityObjects, but with
     * one bulk delete per table, and leaves the settings row alone. Afterward every is...Saved
     * check returns false and the save_ methods accept fresh data.
     */
    public static void userLoggedOut() {

        equipmentOfficeDao.deleteAll();
        lineOfBusinessDao.deleteAll();
        modelCodesDao.deleteAll();
        manufacturersDao.deleteAll();
        productCategoryDao.deleteAll();
        rentalCategoryDao.deleteAll();
    }

}
