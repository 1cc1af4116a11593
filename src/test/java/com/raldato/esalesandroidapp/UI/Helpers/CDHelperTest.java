/*
 * Tests CDHelper's store on the Robolectric application: the general entity, which holds the base
 * URL, the selected company and the remembered login, and the cached advanced-search option lists.
 * Each test first sets up CDHelper and makes sure the general entity exists. The second test shows
 * that saving a list twice stores it once, and that both
 * deleteAllCDObjectsBesidesGeneralEntityObjects and userLoggedOut remove the lists while the
 * general entity stays readable.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

import org.robolectric.RuntimeEnvironment;

import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsManufacturerDO;
import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsRentalCategoryDO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CDHelperTest {

    @Before
    public void init() {
        CDHelper.init(RuntimeEnvironment.getApplication());
        // Must follow init; every read below expects the general entity to exist.
        CDHelper.makeAndSaveGeneralEntity_IfNotDone();
    }

    @Test
    public void generalEntityKeepsServerCompanyAndRememberedLogin() {
        assertEquals(AppConstants.BASE_URL, CDHelper.whatsTheBaseURLString());
        // A fresh entity holds AppConstants.BASE_URL and no saved login.
        assertFalse(CDHelper.doWeHaveAppLoginCredentialSaved());

        CDHelper.saveThisBaseURLString("http://127.0.0.1:8080/e360/Service/");
        CDHelper.saveThisCompanyListSelectedValue("200");
        CDHelper.saveTheseAppLoginCredential("sales", "sales123");
        CDHelper.saveRememberAppLoginCredentialFlagToValue(true);
        // Calling it again after the saves must keep every saved value, not reset the entity.
        CDHelper.makeAndSaveGeneralEntity_IfNotDone();

        assertEquals("http://127.0.0.1:8080/e360/Service/", CDHelper.whatsTheBaseURLString());
        assertEquals("200", CDHelper.whatsTheCompanyListSelectedValue());
        assertEquals(Arrays.asList("sales", "sales123"), CDHelper.appLoginCredentials());
        assertTrue(CDHelper.doWeHaveRememberAppLoginCredentialFlagOn());
    }

    @Test
    public void optionListsAreSavedOnceReadBackAndWipedOnCompanyChangeAndLogout() {
        AdvanceSearchOptionsManufacturerDO manufacturers = new AdvanceSearchOptionsManufacturerDO();
        manufacturers.manufacturerCodes = new ArrayList<>(Arrays.asList("CAT", "VOLVO"));
        manufacturers.manufacturerDescriptions = new ArrayList<>(Arrays.asList("Caterpillar", "Volvo CE"));
        CDHelper.save_Manufacturers(manufacturers);
        // Saved twice, but reading back gives each code and description once.
        CDHelper.save_Manufacturers(manufacturers);

        AdvanceSearchOptionsManufacturerDO read = new AdvanceSearchOptionsManufacturerDO();
        CDHelper.retrieve_Manufacturers(read);
        assertEquals(Arrays.asList("CAT", "VOLVO"), read.manufacturerCodes);
        assertEquals(Arrays.asList("Caterpillar", "Volvo CE"), read.manufacturerDescriptions);

        AdvanceSearchOptionsRentalCategoryDO categories = new AdvanceSearchOptionsRentalCategoryDO();
        categories.rentalCategoryCode = new ArrayList<>(Arrays.asList("EXC"));
        categories.rentalCategoryDescription = new ArrayList<>(Arrays.asList("Excavators"));
        CDHelper.save_RentalCategory(categories);
        assertTrue(CDHelper.isRentalCategorySaved());

        // Removes the option lists, but the general entity stays readable.
        CDHelper.deleteAllCDObjectsBesidesGeneralEntityObjects();
        assertFalse(CDHelper.isManufacturersSaved());
        assertFalse(CDHelper.isRentalCategorySaved());
        assertEquals(AppConstants.BASE_URL, CDHelper.whatsTheBaseURLString());

        CDHelper.save_Manufacturers(manufacturers);
        // Logging out also removes the cached manufacturers.
        CDHelper.userLoggedOut();
        assertFalse(CDHelper.isManufacturersSaved());
    }
}
