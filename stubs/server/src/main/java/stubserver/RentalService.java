/*
 * Part of the stand-in for the dealer's backend (see StubServer): eSalesRentalServices.svc — availability of the rental
 * fleet (table "units") against the rental contracts over the asked days, unit details with their configuration,
 * rates and the rental autosuggests; also equipment/rentaldetails, which reads the rental contracts too. Besides the
 * units of "units", each row of "rentalUnitSeries" stands for Count rental units numbered Prefix + First, First + 1...
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class RentalService {

    static final String PATH = "eSalesRentalServices.svc/";

    private static final int SUGGESTIONS = 50;

    static void register(StubServer server) {
        Data data = server.data;
        server.on(PATH + "rental/modelavailability", request -> {
            data.user(request);
            JSONArray result = new JSONArray();
            for (JSONObject unit : fleet(data, request.optString("currequipoffice"))) {
                if (same(unit.optString("ModelCode"), request.optString("modelcode"))
                        && same(unit.optString("Manufacturer"), request.optString("manufacturer"))) {
                    result.put(availability(data, unit, request.optString("rentalstartdate"),
                            request.optString("rentalenddate"), false));
                }
            }
            return Data.wrap("GetRentalAvailabilitybyModelResult", result);
        });
        server.on(PATH + "rental/unitavailabilityonrentalcategory", request -> {
            data.user(request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject unit : fleet(data, request.optString("currequipoffice"))) {
                if (same(unit.optString("RentalCategory"), request.optString("categorycode"))) {
                    rows.add(availability(data, unit, request.optString("rentalstartdate"),
                            request.optString("rentalenddate"), false));
                }
            }
            // pageindex and pagesize come as strings; TotalRecords goes out as an integer.
            return Data.wrap("GetRentalAvailabilitybyRentalCategoryResult",
                    Data.page(rows, request.optLong("pageindex", 1), request.optLong("pagesize", 0)));
        });
        server.on(PATH + "rental/unitdetails", request -> {
            data.user(request);
            JSONObject unit = unit(data, request.optString("unitnumber"));
            String from = request.optString("startdate"), to = request.optString("enddate");
            JSONObject result = availability(data, unit, from, to, true);
            // The whole configuration, the asked unit included: the attachment lookup searches it for that unit.
            JSONArray configuration = new JSONArray();
            for (JSONObject member : EquipmentService.configuration(data, unit)) {
                configuration.put(availability(data, member, from, to, true));
            }
            result.put("Configuration", configuration);
            return Data.wrap("GetRentalUnitDetailsResult", result);
        });
        server.on(PATH + "rental/price", request -> {
            data.user(request);
            JSONObject rates = rates(data, unit(data, request.optString("unitnumber")));
            JSONArray basis = new JSONArray(), rate = new JSONArray();
            for (String period : new String[] {"Daily", "Weekly", "Monthly"}) {
                basis.put(period.toUpperCase(Locale.ROOT));
                rate.put(String.format(Locale.ROOT, "%.2f", rates.optDouble(period, 0)));
            }
            JSONObject pricing = new JSONObject();
            pricing.put("RateBasis", basis);
            pricing.put("RentalRate", rate);
            return Data.wrap("GetRentalPricingResult", new JSONArray().put(pricing));
        });
        server.on(PATH + "rental/unitautosuggest", request -> suggestUnits(data, request, false));
        server.on(PATH + "rental/unitautosuggest/attachment", request -> suggestUnits(data, request, true));
        server.on(PATH + "rental/rentalcategoryautosuggest", request -> {
            data.user(request);
            JSONArray result = new JSONArray();
            for (JSONObject category : data.rows("rentalCategories")) {
                if (result.length() < SUGGESTIONS && (Data.matches(category.optString("Code"), request.optString("searchkey"))
                        || Data.matches(category.optString("Description"), request.optString("searchkey")))) {
                    JSONObject row = new JSONObject();
                    row.put("RentalCategoryCode", category.optString("Code"));
                    row.put("RentalCategoryDescription", category.optString("Description"));
                    result.put(row);
                }
            }
            return Data.wrap("GetSuggestionsForRentalCategoryResult", result);
        });
        server.on(PATH + "rental/departmentsautosuggest", request -> {
            data.user(request);
            Map<String, String> offices = new TreeMap<>();
            for (JSONObject office : data.rows("offices")) {
                offices.put(office.optString("Code"), office.optString("Name"));
            }
            if (offices.isEmpty()) {
                for (JSONObject unit : data.rows("units")) {
                    offices.put(unit.optString("CurrentEquipmentOffice"), unit.optString("CurrentEquipmentOffice"));
                }
            }
            // An array of arrays of Key/Value objects; the app reads every inner array.
            JSONArray matching = new JSONArray();
            for (Map.Entry<String, String> office : offices.entrySet()) {
                if (Data.matches(office.getKey(), request.optString("searchkey"))
                        || Data.matches(office.getValue(), request.optString("searchkey"))) {
                    JSONObject row = new JSONObject();
                    row.put("Key", office.getKey());
                    row.put("Value", office.getValue());
                    matching.put(row);
                }
            }
            return Data.wrap("GetDepartmentsAutoSuggestResult", new JSONArray().put(matching));
        });
        server.on("eSalesEquipmentServices.svc/equipment/rentaldetails", request -> {
            data.user(request);
            List<JSONObject> contracts = new ArrayList<>();
            for (JSONObject contract : contracts(data, request.optString("unitnumber"))) {
                if (current(contract)) {
                    contracts.add(contract);
                }
            }
            // The app shows element 0 of every array: a unit not on rent now has no answer.
            if (contracts.isEmpty()) {
                throw new StubServer.HttpError(404);
            }
            JSONObject result = new JSONObject();
            bookings(data, result, contracts, null, null, "UnAvailableFrom", "UnAvailableTo", false);
            return Data.wrap("GetRentalDetailsResult", result);
        });
    }

    /** "" or absent asks for any value, else the same text ignoring case. */
    private static boolean same(String value, String wanted) {
        return wanted.trim().isEmpty() || value.equalsIgnoreCase(wanted.trim());
    }

    /** The units of "units" and of the series of "rentalUnitSeries". */
    private static List<JSONObject> units(Data data) throws Exception {
        List<JSONObject> units = data.rows("units");
        for (JSONObject series : data.rows("rentalUnitSeries")) {
            for (int i = 0; i < series.optInt("Count"); i++) {
                String number = series.optString("Prefix") + (series.optInt("First") + i);
                units.add(new JSONObject(series.toString()).put("UnitNumber", number));
            }
        }
        return units;
    }

    /** A unit of the data file; an unknown one is answered with HTTP 404. */
    private static JSONObject unit(Data data, String unitNumber) throws Exception {
        for (JSONObject unit : units(data)) {
            if (unit.optString("UnitNumber").equalsIgnoreCase(unitNumber.trim())) {
                return unit;
            }
        }
        throw new StubServer.HttpError(404);
    }

    /** The rental fleet in an office ("" = all offices), by unit number. */
    private static List<JSONObject> fleet(Data data, String office) throws Exception {
        List<JSONObject> units = new ArrayList<>();
        for (JSONObject unit : units(data)) {
            if (unit.optString("FleetStatus").equalsIgnoreCase("Rental") && same(unit.optString("CurrentEquipmentOffice"), office)) {
                units.add(unit);
            }
        }
        Data.sort(units, "UnitNumber", "ASC");
        return units;
    }

    /** The rates of a unit's model, else of its rental category (none: an empty object). */
    static JSONObject rates(Data data, JSONObject unit) {
        JSONObject rates = data.find("rentalRates", "Code", unit.optString("ModelCode"));
        if (rates == null) {
            rates = data.find("rentalRates", "Code", unit.optString("RentalCategory"));
        }
        return rates == null ? new JSONObject() : rates;
    }

    /** The contracts of a unit, by start date. */
    private static List<JSONObject> contracts(Data data, String unitNumber) {
        List<JSONObject> contracts = new ArrayList<>();
        for (JSONObject contract : data.rows("rentalContracts")) {
            if (contract.optString("UnitNumber").equalsIgnoreCase(unitNumber.trim())) {
                contracts.add(contract);
            }
        }
        Data.sort(contracts, "StartDate", "ASC");
        return contracts;
    }

    /** An open contract whose days include today. */
    static boolean current(JSONObject contract) {
        LocalDate today = LocalDate.now();
        return contract.optString("Status").equalsIgnoreCase("Open")
                && !Data.day(contract.optString("StartDate")).isAfter(today)
                && !Data.day(contract.optString("EndDate")).isBefore(today);
    }

    /**
     * One unit as the availability screens read it: the unit's keys and its bookings over the asked days (MM/dd/yyyy);
     * unit details name the description and the booking dates differently and add the rate of the asked days.
     */
    private static JSONObject availability(Data data, JSONObject unit, String fromText, String toText, boolean details)
            throws Exception {
        LocalDate from = Data.requestDay(fromText), to = Data.requestDay(toText);
        JSONObject row = new JSONObject();
        row.put("UnitNumber", unit.optString("UnitNumber"));
        row.put("ModelCode", unit.optString("ModelCode"));
        row.put("Manufacturer", unit.optString("Manufacturer"));
        if (details) {
            row.put("Description", unit.optString("Description"));
        } else {
            JSONObject model = data.find("models", "Code", unit.optString("ModelCode"));
            row.put("ModelDescription", model == null ? "" : model.optString("Description"));
        }
        row.put("CurrentEquipmentOffice", unit.optString("CurrentEquipmentOffice"));
        row.put("OwnerEquipmentOffice", unit.optString("OwnerEquipmentOffice"));
        List<JSONObject> overlapping = new ArrayList<>();
        for (JSONObject contract : contracts(data, unit.optString("UnitNumber"))) {
            if (!Data.day(contract.optString("StartDate")).isAfter(to) && !Data.day(contract.optString("EndDate")).isBefore(from)) {
                overlapping.add(contract);
            }
        }
        if (details) {
            bookings(data, row, overlapping, from, to, "UnAvailableFrom", "UnAvailableTo", true);
            row.put("RateType", "DAILY");
            row.put("GrossAmount", String.format(Locale.ROOT, "%.2f",
                    rates(data, unit).optDouble("Daily", 0) * (ChronoUnit.DAYS.between(from, to) + 1)));
        } else {
            bookings(data, row, overlapping, from, to, "UnavailableStartDate", "UnavailableEndDate", true);
        }
        return row;
    }

    /**
     * Puts the parallel booking arrays of some contracts (one element each) into an answer object; with from/to the
     * dates are clipped to those days.
     */
    private static void bookings(Data data, JSONObject row, List<JSONObject> contracts, LocalDate from, LocalDate to,
                                 String startKey, String endKey, boolean status) throws Exception {
        JSONArray starts = new JSONArray(), ends = new JSONArray(), names = new JSONArray(), codes = new JSONArray(),
                numbers = new JSONArray(), statuses = new JSONArray();
        for (JSONObject contract : contracts) {
            LocalDate start = Data.day(contract.optString("StartDate")), end = Data.day(contract.optString("EndDate"));
            starts.put(Data.date((from != null && start.isBefore(from) ? from : start).toString()));
            ends.put(Data.date((to != null && end.isAfter(to) ? to : end).toString()));
            JSONObject customer = data.find("customers", "Code", contract.optString("CustomerCode"));
            names.put(customer == null ? "" : customer.optString("Name"));
            codes.put(contract.optString("CustomerCode"));
            numbers.put(contract.optString("ContractNo"));
            statuses.put(contract.optString("Status"));
        }
        row.put(startKey, starts);
        row.put(endKey, ends);
        row.put("Customer", names);
        row.put("CustomerCode", codes);
        row.put("RentalContractNo", numbers);
        if (status) {
            row.put("Status", statuses);
        }
    }

    /** Rental unit numbers (attachments or the others) containing the search key. */
    private static JSONObject suggestUnits(Data data, JSONObject request, boolean attachments) throws Exception {
        data.user(request);
        JSONArray result = new JSONArray();
        for (JSONObject unit : fleet(data, "")) {
            if (result.length() < SUGGESTIONS && unit.optString("EquipmentType").equalsIgnoreCase("Attachment") == attachments
                    && Data.matches(unit.optString("UnitNumber"), request.optString("searchkey"))) {
                result.put(unit.optString("UnitNumber"));
            }
        }
        return Data.wrap(attachments ? "GetSuggestionsForUnitAttachmentResult" : "GetSuggestionsForUnitResult", result);
    }
}
