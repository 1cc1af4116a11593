/*
 * Part of the stand-in for the dealer's backend (see StubServer): eSalesPartServices.svc — part autosuggest, search,
 * details, stock by warehouse, price and alternates from the tables "parts" and "partStock" of the data file.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PartsService {

    static final String PATH = "eSalesPartServices.svc/";

    static void register(StubServer server) {
        Data data = server.data;
        server.on(PATH + "parts/autosuggest", request -> {
            data.user(request);
            JSONArray codes = new JSONArray();
            for (JSONObject row : data.rows("parts")) {
                if (codes.length() < 50 && Data.matches(row.optString("PartCode"), request.optString("partcode"))) {
                    codes.put(row.optString("PartCode"));
                }
            }
            return Data.wrap("GetPartsForAutoSuggestResult", codes);
        });
        server.on(PATH + "parts/search", request -> {
            data.user(request);
            String makers = String.join(",", Data.strings(request, "partmanufacturercode"));
            boolean inStockOnly = request.optString("instockstatus").equals("true");
            List<JSONObject> parts = new ArrayList<>();
            for (JSONObject row : data.rows("parts")) {
                if (Data.matches(row.optString("PartCode"), request.optString("partcode"))
                        && Data.matches(row.optString("PartDescription"), request.optString("partdescription"))
                        && Data.statusIn(row.optString("ManufacturerCode"), makers)
                        && (!inStockOnly || available(data, row.optString("PartCode")) > 0)) {
                    parts.add(part(data, row));
                }
            }
            // Price sorts on Price.ListPrice; an unknown sortby keeps the order of the data file.
            String sortBy = request.optString("sortby").replaceAll("[^A-Za-z]", "").toLowerCase(Locale.ROOT);
            if (sortBy.equals("price")) {
                Comparator<JSONObject> order = Comparator.comparingDouble(part -> part.optJSONObject("Price").optDouble("ListPrice"));
                parts.sort("DESC".equalsIgnoreCase(request.optString("sortdirection").trim()) ? order.reversed() : order);
            } else if (sortBy.equals("manufacturerdescription") || sortBy.equals("partcode")) {
                Data.sort(parts, sortBy.equals("partcode") ? "PartCode" : "ManufacturerDescription", request.optString("sortdirection"));
            }
            return Data.wrap("SearchPartsResult", Data.page(parts, request));
        });
        // Called by the part details view and by the parts quick search (which also sends paging, ignored here).
        server.on(PATH + "parts/details", request -> {
            data.user(request);
            return Data.wrap("GetPartDetailsResult", part(data, known(data, request.optString("partcode"))));
        });
        server.on(PATH + "parts/availability", request -> {
            data.user(request);
            JSONArray warehouses = new JSONArray();
            for (JSONObject stock : data.rows("partStock")) {
                if (stock.optString("PartCode").equalsIgnoreCase(request.optString("partcode").trim())) {
                    JSONObject warehouse = new JSONObject();
                    warehouse.put("WarehouseCode", stock.optString("WarehouseCode"));
                    warehouse.put("WarehouseType", stock.optString("WarehouseType"));
                    warehouse.put("OnHand", stock.optInt("OnHand"));
                    warehouse.put("OnOrder", stock.optInt("OnOrder"));
                    warehouse.put("Allocated", stock.optInt("Allocated"));
                    warehouse.put("Available", stock.optInt("OnHand") - stock.optInt("Allocated"));
                    warehouses.put(warehouse);
                }
            }
            return Data.wrap("GetAvailabilityByWarehouseResult", warehouses);
        });
        // The part discount is taken off the list price, the order discount off what is left; the core charge is
        // not discounted. The app works out the final amount as TotalGross - (PartDiscount + OrderDiscount).
        server.on(PATH + "parts/price", request -> {
            data.user(request);
            JSONObject row = known(data, request.optString("partcode"));
            double list = row.optDouble("ListPrice", 0);
            double gross = cents(list + row.optDouble("CoreCharge", 0));
            double partDiscount = cents(list * row.optDouble("PartDiscountPercentage", 0) / 100);
            double orderDiscount = cents((list - partDiscount) * row.optDouble("OrderDiscountPercentage", 0) / 100);
            JSONObject price = new JSONObject();
            price.put("PartCode", row.optString("PartCode"));
            price.put("ListPrice", list);
            price.put("CoreCharge", row.optDouble("CoreCharge", 0));
            price.put("PartDiscountPercentage", row.opt("PartDiscountPercentage"));
            price.put("OrderDiscountPercentage", row.opt("OrderDiscountPercentage"));
            price.put("TotalGrossAmount", gross);
            price.put("PartDiscountAmount", partDiscount);
            price.put("OrderDiscountAmount", orderDiscount);
            price.put("TotalGrossDiscount", String.format(Locale.ROOT, "%.2f", partDiscount + orderDiscount));
            price.put("YourPrice", String.format(Locale.ROOT, "%.2f", gross - (partDiscount + orderDiscount)));
            return Data.wrap("GetPartPriceResult", price);
        });
        // partmanufacturercode comes as the text "[CODE]": the app puts a Java list into the request unconverted.
        server.on(PATH + "parts/alternate", request -> {
            data.user(request);
            JSONArray alternates = new JSONArray();
            JSONObject row = data.find("parts", "PartCode", request.optString("partcode"));
            String maker = request.optString("partmanufacturercode").replaceAll("[\\[\\]\"\\s]", "");
            if (row != null && Data.statusIn(row.optString("ManufacturerCode"), maker)) {
                JSONArray list = row.optJSONArray("Alternates");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject alternate = part(data, data.find("parts", "PartCode", list.getJSONObject(i).optString("PartCode")));
                    alternate.put("AlternatePartCode", alternate.optString("PartCode"));
                    alternate.put("Type", list.getJSONObject(i).optString("Type"));
                    alternates.put(alternate);
                }
            }
            return Data.wrap("GetAlternatePartDetailsResult", alternates);
        });
    }

    /** The "parts" row of a part code; an unknown code is answered with HTTP 404. */
    private static JSONObject known(Data data, String partCode) {
        JSONObject row = data.find("parts", "PartCode", partCode);
        if (row == null) {
            throw new StubServer.HttpError(404);
        }
        return row;
    }

    /** The quantity of a part free to sell over all warehouses: on hand less allocated. */
    private static int available(Data data, String partCode) {
        int sum = 0;
        for (JSONObject stock : data.rows("partStock")) {
            if (stock.optString("PartCode").equalsIgnoreCase(partCode)) {
                sum += stock.optInt("OnHand") - stock.optInt("Allocated");
            }
        }
        return sum;
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /**
     * A part as the app reads it (PartsBO): its "parts" row with the manufacturer's name (table "manufacturers"),
     * list price, stock and count of alternates.
     */
    private static JSONObject part(Data data, JSONObject row) throws Exception {
        int available = available(data, row.optString("PartCode"));
        JSONObject part = new JSONObject();
        for (String key : new String[]{"PartCode", "PartDescription", "ManufacturerCode", "PartGroup", "UnitCode",
                "UnitDescription", "Weight", "WeightUnit", "ABCClass", "ReplacedPartCode", "Currency"}) {
            part.put(key, row.optString(key));
        }
        JSONObject maker = data.find("manufacturers", "Code", row.optString("ManufacturerCode"));
        part.put("ManufacturerDescription", maker == null ? row.optString("ManufacturerCode") : maker.optString("Name"));
        part.put("Price", new JSONObject().put("ListPrice", row.optDouble("ListPrice", 0)));
        part.put("Availability", String.valueOf(available));
        part.put("StockStatus", available > 0 ? "In stock" : "Out of stock");
        JSONArray alternates = row.optJSONArray("Alternates");
        part.put("AlternatePartCount", alternates == null ? 0 : alternates.length());
        part.put("AlternatePartCode", "");
        part.put("Replaced", row.optString("ReplacedPartCode").isEmpty() ? 0 : 1);
        part.put("Type", "");
        part.put("CustomerPartCode", "");
        part.put("DisplayDetail", 1);
        return part;
    }
}
