/*
 * Fetches a customer's contact persons and offers them grouped by department. BaseDO posts the
 * customer code with the shared token, user and company fields, then parse() builds one
 * ContactPersonsBO per entry of GetCustomerContactsResult.
 * contactPersonsBOs_GroupedBy_Department() depends on that parsed list and caches its result in a
 * private field.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.ContactPersonsBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactPersonsDO extends BaseDO {

	//Request...
	public String customerCode;

	//Response...
	public ArrayList<ContactPersonsBO> contactPersonsBOs;

	//Cached result of contactPersonsBOs_GroupedBy_Department()...
	private ArrayList contactPersonsBOs_GroupedBy_Department;

	public ContactPersonsDO() {
	}

	@Override
	public String baseURL() {

		String _baseURLString = CDHelper.whatsTheBaseURLString();
		String baseURLString = _baseURLString + AppConstants.PATH_CUSTOMERS;
		return baseURLString;
	}

	@Override
	public String methodName() {
		return "customer/contacts"; 
	}

	@Override
	public JSONObject requestParameters() {
		//Request...

		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("accesstoken", accessTokenAsRequest);
			requestParams.put("userid", userIdAsRequest);
			requestParams.put("customercode", customerCode);
			requestParams.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			String tag	= "";
			String log	= e.toString();
			Log.e(tag, log);
		}

		return requestParams;
	}

	@Override
	public void parse() {
		//Response...

		contactPersonsBOs = new ArrayList<ContactPersonsBO>();
		
		JSONArray contactsInfoArray = null;
		JSONObject dictionary		= null;
		String key;

		dictionary = (JSONObject)this.jsonResponse;
		key = "GetCustomerContactsResult";
		// A missing or non-array result leaves contactPersonsBOs empty rather than null, so later
		// code can loop over it.
		contactsInfoArray = dictionary.optJSONArray(key);

		if(contactsInfoArray!=null){
			for (int i=0; i<contactsInfoArray.length(); i++) {
				dictionary = (JSONObject)contactsInfoArray.optJSONObject(i);
				ContactPersonsBO contactPersonsBO = new ContactPersonsBO();
				contactPersonsBO.parseThisDictionary(dictionary);
				contactPersonsBOs.add(contactPersonsBO);
			}			
		}
	}


	//Helper Methods...
	public ArrayList<ArrayList<ContactPersonsBO>> contactPersonsBOs_GroupedBy_Department(){
		
		//ret...
		ArrayList _ret = null;
		
		//Inits...
		if(contactPersonsBOs_GroupedBy_Department!=null){
			// Once built, the grouping is returned on every later call; parse() does not clear it,
			// so it reflects the list present at the first call.
			_ret = contactPersonsBOs_GroupedBy_Department;
			return _ret;
		}
		
		ArrayList<ArrayList<ContactPersonsBO>> _contactPersonsBOs_GroupedBy_Department;
		_contactPersonsBOs_GroupedBy_Department = new ArrayList<ArrayList<ContactPersonsBO>>();
		
		//Intermediate structure...
		ArrayList<String> tmp_arrof_departments = new ArrayList<String>();
		ArrayList<ContactPersonsBO> tmpArray;
		String aDepartment;
		// Requires parse() to have run, since contactPersonsBOs is read directly. This first pass
		// collects each distinct department once, in first-seen order, by linear search; e.g.
		// departments Sales, Service, Sales give [Sales, Service].
		for(int i=0; i<contactPersonsBOs.size(); i++){
			
			ContactPersonsBO aContactPersonBO = contactPersonsBOs.get(i);
			aDepartment = aContactPersonBO.department;
			
			//check whether aDepartment is available in tmp_arrof_departments... 
			boolean status=false;
			for(int j=0; j<tmp_arrof_departments.size(); j++){
				
				String tmp_department	= tmp_arrof_departments.get(j);
				if(tmp_department.equals(aDepartment)){
					status=true;
					break;
				}
			}
			if(status==false){
				String department = aDepartment;
				tmp_arrof_departments.add(department);
			}
		}
		
		//Constructing the empty arrayLists...
		for(int i=0; i<tmp_arrof_departments.size(); i++){
			
			// One empty list per department, at the same index the department has in
			// tmp_arrof_departments.
			tmpArray = new ArrayList<ContactPersonsBO>();
			_contactPersonsBOs_GroupedBy_Department.add(tmpArray);
		}
		
		// Adding the contactPersons to respective department arrays...
		for(int i=0; i<contactPersonsBOs.size(); i++){
			
			ContactPersonsBO aContactPersonsBO = contactPersonsBOs.get(i);
			aDepartment = aContactPersonsBO.department;
			
			//find the index of aDepartment in tmp_arrof_departments... 
			int deptIndex = 0;
			// Each department was collected in the first pass, so this search finds its index;
			// continuing the example, contacts p1, p2, p3 end up as [[p1, p3], [p2]].
			for(int j=0; j<tmp_arrof_departments.size(); j++){
				
				String tmp_department	= tmp_arrof_departments.get(j);
				if(aDepartment.equals(tmp_department)){
					deptIndex=j;
					break;
				}
			}
			
			tmpArray = _contactPersonsBOs_GroupedBy_Department.get(deptIndex);
			tmpArray.add(aContactPersonsBO);
		}

		//ret...
		_ret = _contactPersonsBOs_GroupedBy_Department;
		// Stored so later calls skip both passes.
		contactPersonsBOs_GroupedBy_Department = _ret;		
		
		return contactPersonsBOs_GroupedBy_Department;
	}
}
