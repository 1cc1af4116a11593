/*
 * Part of the stand-in for the dealer's backend (see StubServer): eSalesEquipmentServices.svc — product categories,
 * models and units of the data file, their search, option lists, unit details/price/meters/texts/configuration, and
 * the reverse geocoding the unit map asks for (from the "places" table).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EquipmentService {

    static final String PATH = "eSalesEquipmentServices.svc/";

    /** Search filters on a model: request key, model key. */
    private static final String[][] MODEL_FILTERS = {
            {"productcategory", "ProductCategory"}, {"manufacturer", "Manufacturer"}, {"lineofbusiness", "LineOfBusiness"},
            {"modelcode", "Code"}};

    /** Search filters on a unit: request key, unit key (status codes are turned into texts by "unitStatusCodes"). */
    private static final String[][] UNIT_FILTERS = {
            {"unitnumber", "UnitNumber"}, {"fleetstatus", "FleetStatus"}, {"equipmentoffice", "CurrentEquipmentOffice"},
            {"usedequipment", "EquipmentUsedStatus"}, {"rentalcategories", "RentalCategory"},
            {"physicalstatus", "PhysicalStatus"}, {"equipmentstatus", "EquipmentStatus"}, {"equipmenttype", "EquipmentType"}};

    /** The keys of a unit-search row besides UnitNumber (taken from the unit, else from its model). */
    private static final String[] UNIT_ROW = {"ModelCode", "Manufacturer", "Description", "ModelSearchKey",
            "PhysicalStatus", "VerbalText", "EquipmentStatus", "EquipmentType", "RentalCategory", "EquipmentUsedStatus"};

    /** How far (km) a reverse-geocoded point may lie from the nearest place. */
    private static final double PLACE_RADIUS_KM = 25;

    static void register(StubServer server) {
        Data data = server.data;
        server.on(PATH + "equipment/getunitgridcolumnorder", request -> {
            data.user(request);
            return Data.wrap("GetunitGridColumnOrderResult", data.root.getJSONArray("unitGridColumns"));
        });

        server.on(PATH + "equipment/productcategories", request -> {
            data.user(request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject category : data.rows("productCategories")) {
                int models = 0;
                for (JSONObject model : data.rows("models")) {
                    models += model.optString("ProductCategory").equals(category.optString("Code")) ? 1 : 0;
                }
                rows.add(new JSONObject().put("Code", category.optString("Code"))
                        .put("Description", category.optString("Description")).put("Name", category.optString("Name"))
                        .put("ImageURL", image(server, category.optString("ImageURL"))).put("ModelCount", models));
            }
            return Data.wrap("GetEquipmentProductCategoriesResult", Data.page(rows, request));
        });
        server.on(PATH + "equipment/modelsbycategory", request -> {
            data.user(request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject model : data.rows("models")) {
                if (model.optString("ProductCategory").equalsIgnoreCase(request.optString("productcategorycode").trim())) {
                    rows.add(tile(server, model, units(data, model).size()));
                }
            }
            Data.sort(rows, "Code", "ASC");
            return Data.wrap("GetModelsByProductCategoryResult", Data.page(rows, request));
        });
        server.on(PATH + "equipment/autosuggest", request -> {
            data.user(request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject model : data.rows("models")) {
                if (!request.optString("searchkey").trim().isEmpty() && modelMatches(model, request.optString("searchkey"))) {
                    rows.add(tile(server, model, units(data, model).size()));
                }
            }
            Data.sort(rows, "Code", "ASC");
            return Data.wrap("GetSuggestionsForModelResult", new JSONArray(rows.subList(0, Math.min(50, rows.size()))));
        });
        server.on(PATH + "equipment/search", request -> {
            data.user(request);
            boolean byUnit = false;
            for (String[] filter : UNIT_FILTERS) {
                byUnit |= !Data.strings(request, filter[0]).isEmpty();
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject model : data.rows("models")) {
                if (!passes(data, request, MODEL_FILTERS, model) || !modelMatches(model, request.optString("searchkey"))) {
                    continue;
                }
                int count = 0;
                for (JSONObject unit : units(data, model)) {
                    count += passes(data, request, UNIT_FILTERS, unit) ? 1 : 0;
                }
                if (count > 0 || !byUnit) {
                    rows.add(tile(server, model, count));
                }
            }
            Data.sort(rows, "Code", "ASC");
            return Data.wrap("SearchModelsResult", Data.page(rows, request));
        });
        server.on(PATH + "equipment/unitsearch", request -> {
            data.user(request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject unit : data.rows("units")) {
                JSONObject model = model(data, unit);
                String key = request.optString("searchkey");
                if (passes(data, request, MODEL_FILTERS, model) && passes(data, request, UNIT_FILTERS, unit)
                        && (Data.matches(unit.optString("UnitNumber"), key) || Data.matches(unit.optString("SerialNo"), key)
                        || Data.matches(unit.optString("Description"), key) || modelMatches(model, key))) {
                    JSONObject row = new JSONObject().put("UnitNumber", unit.optString("UnitNumber"));
                    for (String column : UNIT_ROW) {
                        row.put(column, unit.has(column) ? unit.optString(column) : model.optString(column));
                    }
                    rows.add(row.put("CurrentAddress", unit.optString("Address").replace("|", ", ")));
                }
            }
            Data.sort(rows, "UnitNumber", "ASC");
            String sortBy = request.optString("sortby").trim();
            for (Iterator<String> columns = rows.isEmpty() ? null : rows.get(0).keys(); columns != null && columns.hasNext(); ) {
                String column = columns.next();
                if (column.equalsIgnoreCase(sortBy) || (column.equals("UnitNumber") && sortBy.equalsIgnoreCase("UnitNo"))) {
                    Data.sort(rows, column, request.optString("sortdirection"));
                }
            }
            return Data.wrap("SearchUnitsResult", Data.page(rows, request));
        });

        server.on(PATH + "equipment/rentalCategory", request -> keyValues(data, request, "rentalCategories",
                "Code", "Description", "GetRentalCategoryResult"));
        server.on(PATH + "equipment/lineofbusiness", request -> keyValues(data, request, "linesOfBusiness",
                "Code", "Description", "GetLineOfBusinessResult"));
        server.on(PATH + "equipment/manufacturers", request -> keyValues(data, request, "manufacturers",
                "Code", "Name", "GetManufacturersResult"));
        // The app reads this list the other way round: Key = description, Value = model code.
        server.on(PATH + "equipment/models", request -> keyValues(data, request, "models",
                "Description", "Code", "GetModelsResult"));
        server.on(PATH + "equipment/equipmentoffice", request -> {
            data.user(request);
            JSONArray codes = new JSONArray();
            for (JSONObject office : data.rows("offices")) {
                codes.put(office.optString("Code"));
            }
            return Data.wrap("GetEquipmentOfficesResult", codes);
        });
        server.on(PATH + "equipment/unitnumbers", request -> {
            data.user(request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject unit : data.rows("units")) {
                if (unit.optString("ModelCode").equalsIgnoreCase(request.optString("modelcode").trim())
                        && (request.optString("manufacturer").trim().isEmpty()
                        || unit.optString("Manufacturer").equalsIgnoreCase(request.optString("manufacturer").trim()))) {
                    rows.add(unit);
                }
            }
            Data.sort(rows, "UnitNumber", "ASC");
            JSONArray numbers = new JSONArray();
            for (JSONObject unit : rows) {
                numbers.put(unit.optString("UnitNumber"));
            }
            return Data.wrap("GetUnitNumbersByModelResult", numbers);
        });

        server.on(PATH + "equipment/details", request -> {
            data.user(request);
            JSONObject unit = data.find("units", "UnitNumber", request.optString("unitnumber"));
            if (unit == null) {
                // The app shows "Null Response" for an answer without the wrapper.
                return new JSONObject();
            }
            JSONObject model = model(data, unit);
            JSONObject meter = unit.getJSONArray("Meters").getJSONObject(0);
            JSONObject details = new JSONObject();
            for (String key : new String[]{"UnitNumber", "ModelCode", "Manufacturer", "FleetStatus", "EquipmentType",
                    "ModelYear", "SerialNo", "OwnerEquipmentOffice", "PhysicalStatus", "EquipmentStatus", "PrepRepair",
                    "EquipmentUsedStatus", "RentalCategory", "Address", "Latitude", "Longitude"}) {
                details.put(key, unit.optString(key));
            }
            details.put("ProductCategory", model.optString("ProductCategory")).put("Allocated", unit.optInt("Allocated"))
                    .put("UnitDescription", unit.optString("Description"))
                    .put("RentalAvailabilityStatus", rentalStatus(data, unit))
                    .put("MeterReading", meter.optString("MeterReading")).put("MeterType", meter.optString("MeterType"));
            JSONArray configuration = new JSONArray();
            for (JSONObject member : configuration(data, unit)) {
                JSONObject first = member.getJSONArray("Meters").getJSONObject(0);
                configuration.put(new JSONObject().put("EquipmentType", member.optString("EquipmentType"))
                        .put("UnitNumber", member.optString("UnitNumber"))
                        .put("MeterReading", first.optString("MeterReading")).put("MeterType", first.optString("MeterType")));
            }
            JSONArray images = new JSONArray();
            JSONArray stored = unit.optJSONArray("Images");
            for (int i = 0; stored != null && i < stored.length(); i++) {
                images.put(image(server, stored.optString(i)));
            }
            details.put("Configuration", configuration).put("ImageURL", images);
            return Data.wrap("GetEquipmentDetailsResult", details);
        });
        server.on(PATH + "equipment/price", request -> {
            data.user(request);
            JSONObject unit = data.find("units", "UnitNumber", request.optString("unitnumber"));
            if (unit == null) {
                throw new StubServer.HttpError(404);
            }
            JSONObject price = new JSONObject().put("Currency", unit.optString("Currency"));
            for (String key : new String[]{"SalesPrice", "BookValue", "LCC", "FormulaCost"}) {
                double total = 0;
                for (JSONObject member : configuration(data, unit)) {
                    total += member.optDouble(key, 0);
                }
                price.put(key, unit.optDouble(key, 0)).put("Configuration" + key, Math.round(total * 100) / 100.0);
            }
            return Data.wrap("GetEquipmentPricingResult", price);
        });
        server.on(PATH + "equipment/meters", request -> {
            data.user(request);
            JSONObject unit = data.find("units", "UnitNumber", request.optString("unitnumber"));
            return Data.wrap("GetEquipmentMetersResult", unit == null ? new JSONArray() : unit.getJSONArray("Meters"));
        });
        server.on(PATH + "equipment/equipmenttext", request -> text(data, request, "EquipmentText", "GetEquipmentTextResult"));
        server.on(PATH + "equipment/optiontext", request -> text(data, request, "OptionText", "GetEquipmentOptionTextResult"));
        server.on(PATH + "equipment/configurations", request -> {
            data.user(request);
            JSONObject unit = data.find("units", "UnitNumber", request.optString("unitnumber"));
            JSONArray rows = new JSONArray();
            for (JSONObject member : unit == null ? new ArrayList<JSONObject>() : configuration(data, unit)) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"UnitNumber", "EquipmentType", "ModelCode", "SerialNo", "Manufacturer",
                        "PhysicalStatus", "ModelYear", "OwnerEquipmentOffice", "Description", "Currency"}) {
                    row.put(key, member.optString(key));
                }
                for (String key : new String[]{"SalesPrice", "BookValue", "LCC"}) {
                    row.put(key, member.optDouble(key, 0));
                }
                rows.put(row);
            }
            return Data.wrap("GetEquipmentConfigurationsResult", rows);
        });

        server.on("geocode", request -> {
            String[] latlng = request.optString("latlng").split(",");
            JSONArray results = new JSONArray();
            try {
                double lat = Double.parseDouble(latlng[0].trim()), lng = Double.parseDouble(latlng[1].trim());
                JSONObject nearest = null;
                // A point more than PLACE_RADIUS_KM from every row of the places table ends as
                // ZERO_RESULTS in this stub, because it has no address data beyond that table.
                double best = PLACE_RADIUS_KM;
                for (JSONObject place : data.rows("places")) {
                    double km = distance(lat, lng, place.optDouble("Latitude"), place.optDouble("Longitude"));
                    if (km <= best) {
                        best = km;
                        nearest = place;
                    }
                }
                if (nearest != null) {
                    // The Google Geocoding API can give several results for one point, each with
                    // address_components, geometry, place_id and types besides formatted_address.
                    // This stub gives at most one result, the nearest place, and that result
                    // carries only formatted_address.
                    results.put(new JSONObject().put("formatted_address", nearest.optString("FormattedAddress")));
                }
            } catch (RuntimeException e) {
                return new JSONObject().put("status", "INVALID_REQUEST").put("results", results);
            }
            return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
        });
    }

    /** A picture path of the data file as the absolute URL the app fetches; no path gives the no-image picture. */
    private static String image(StubServer server, String path) {
        String base = server.baseURL();
        return base.substring(0, base.indexOf("/", "http://".length())) + (path.isEmpty() ? "/images/NO_IMAGE.png" : path);
    }

    /** A model tile / suggestion row. */
    private static JSONObject tile(StubServer server, JSONObject model, int unitCount) throws Exception {
        return new JSONObject().put("Code", model.optString("Code")).put("Description", model.optString("Description"))
                .put("Manufacturer", model.optString("Manufacturer")).put("ModelSearchKey", model.optString("ModelSearchKey"))
                .put("ImageURL", image(server, model.optString("ImageURL"))).put("UnitCount", unitCount);
    }

    private static boolean modelMatches(JSONObject model, String key) {
        return Data.matches(model.optString("Code"), key) || Data.matches(model.optString("Description"), key)
                || Data.matches(model.optString("Manufacturer"), key) || Data.matches(model.optString("ModelSearchKey"), key);
    }

    /** The model row of a unit (an empty row when the data lacks it). */
    private static JSONObject model(Data data, JSONObject unit) {
        JSONObject model = data.find("models", "Code", unit.optString("ModelCode"));
        return model == null ? new JSONObject() : model;
    }

    private static List<JSONObject> units(Data data, JSONObject model) {
        List<JSONObject> units = new ArrayList<>();
        for (JSONObject unit : data.rows("units")) {
            if (unit.optString("ModelCode").equalsIgnoreCase(model.optString("Code"))
                    && unit.optString("Manufacturer").equalsIgnoreCase(model.optString("Manufacturer"))) {
                units.add(unit);
            }
        }
        return units;
    }

    /** Search filters: an empty list does not constrain; values of one list are OR-ed, the lists AND-ed. */
    private static boolean passes(Data data, JSONObject request, String[][] filters, JSONObject row) {
        JSONObject codes = data.root.optJSONObject("unitStatusCodes");
        for (String[] filter : filters) {
            List<String> wanted = Data.strings(request, filter[0]);
            JSONObject names = codes == null ? null : codes.optJSONObject(filter[1]);
            boolean any = wanted.isEmpty();
            for (String value : wanted) {
                any |= (names == null ? value : names.optString(value, value)).equalsIgnoreCase(row.optString(filter[1]));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** A unit's configuration: its base unit (itself when it is configured on none) and every unit configured on that. */
    static List<JSONObject> configuration(Data data, JSONObject unit) {
        JSONObject base = unit.optString("ConfiguredOn").isEmpty() ? unit
                : data.find("units", "UnitNumber", unit.optString("ConfiguredOn"));
        List<JSONObject> members = new ArrayList<>();
        members.add(base == null ? unit : base);
        for (JSONObject other : data.rows("units")) {
            if (!other.optString("ConfiguredOn").isEmpty()
                    && other.optString("ConfiguredOn").equalsIgnoreCase(members.get(0).optString("UnitNumber"))) {
                members.add(other);
            }
        }
        return members;
    }

    /** "Rented" while an open rental contract holds the unit today, else "Available" (rental fleet) or "". */
    private static String rentalStatus(Data data, JSONObject unit) {
        for (JSONObject contract : data.rows("rentalContracts")) {
            if (contract.optString("UnitNumber").equalsIgnoreCase(unit.optString("UnitNumber")) && RentalService.current(contract)) {
                return "Rented";
            }
        }
        return unit.optString("FleetStatus").equalsIgnoreCase("Rental") ? "Available" : "";
    }

    /** A Key/Value option list from a table. */
    private static JSONObject keyValues(Data data, JSONObject request, String table, String key, String value,
                                        String wrapper) throws Exception {
        data.user(request);
        JSONArray list = new JSONArray();
        for (JSONObject row : data.rows(table)) {
            list.put(new JSONObject().put("Key", row.optString(key)).put("Value", row.optString(value)));
        }
        return Data.wrap(wrapper, list);
    }

    /** A unit's free text; a unit without one gets no wrapper (the app then shows its "no text" label). */
    private static JSONObject text(Data data, JSONObject request, String key, String wrapper) {
        data.user(request);
        JSONObject unit = data.find("units", "UnitNumber", request.optString("unitnumber"));
        return unit == null || unit.optString(key).isEmpty() ? new JSONObject() : Data.wrap(wrapper, unit.optString(key));
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
