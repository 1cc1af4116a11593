/*
 * Part of the stand-in for the dealer's backend (see StubServer): eSalesCustomerServices.svc — customer search and
 * details, account, credit and payment, receivables and aging of the open invoices, the customer's fleet and the
 * transaction history (quotes and orders of the four departments with their lines); also the orders that name a unit
 * (equipment/linkedsalesorders, equipment/linkedserviceorders).
 * Tables: customers, customerContacts, salesReps, creditLimits, agingBrackets, quotes, quoteLines, orders,
 * orderLines, contractCharges, invoices, warranties; read too: units, rentalContracts, rentalRates.
 * Amounts are summed from the lines; tax is the customer's TaxRate of amount plus insurance. Every rental contract is
 * an order of the rental department (its units at the daily rate of their model, plus its charges).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Handlers share no state between requests: each one reads the tables through Data on every call
 * and builds its rows from JSON copies, so adding fields to those rows never changes the data
 * file's rows.
 */
public class CustomerService {

    /**
     * Prefixed to every customer route registered below; the two linked-order routes at the end
     * use the equipment service prefix instead.
     */
    static final String PATH = "eSalesCustomerServices.svc/";

    /**
     * These exact spellings are compared case-sensitively with each row's Department, are
     * lower-cased into route paths, are inserted as-is into result names such as
     * GetPartsOpenQuotesResult, and are upper-cased as receivables keys. The order here is the
     * order of the receivables entries.
     */
    private static final String[] DEPARTMENTS = {"Equipment", "Parts", "Rental", "Service"};

    // Orders still open (pending sales), by their status: the statuses the app offers as pending-sales filters.
    private static final Map<String, String> PENDING = Map.of("Equipment", "Open,Released,Confirmed", "Parts", "Open",
            "Rental", "Open,Active,Invoiced,Partially Invoiced", "Service", "Open,In Progress");

    // Recent sales: orders with an invoice of the last days.
    private static final int RECENT_DAYS = 180;

    /**
     * Every key listed here is rewritten by dated() into the service's date form wherever a row
     * has it; DueDate is handled there separately as plain text.
     */
    private static final List<String> DATES = Arrays.asList("QuotationDate", "QuotationExpiryDate", "PlannedStartDate",
            "PlannedEndDate", "PlannedDeliveryDate", "OrderDate", "DeliveryDate", "PromiseDate", "InvoiceDate",
            "RentalStartDate", "RentalEndDate", "StartDate", "ExpDate");

    // The app's sort keys (letters only, lower case) and the keys they sort by; any other key names a key of the rows.
    private static final Map<String, String> SORT_KEYS = new HashMap<>();

    static {
        // Pairs read as app key then row key, so the array must have an even length, or the loop
        // below reads past its end while the class initialises. Several app keys can share one row
        // key: "office" and "equipmentoffice" both give EquipmentOffice, and three spellings give
        // InvoiceNo.
        String[] pairs = {"salesquoteno", "QuoteNo", "equipmentoffice", "EquipmentOffice", "office", "EquipmentOffice",
                "salesoffice", "SalesOffice", "quotationdate", "QuotationDate", "quotationexpirydate", "QuotationExpiryDate",
                "planstartdate", "PlannedStartDate", "planenddate", "PlannedEndDate", "startdate", "PlannedStartDate",
                "enddate", "PlannedEndDate", "orderno", "OrderNo", "contractno", "ContractNo", "orderdate", "OrderDate",
                "deliverydate", "DeliveryDate", "promisedate", "PromiseDate", "servicecenter", "ServiceCenter",
                "unitnumber", "StockNo", "model", "Model", "status", "Status", "invoicenumeber", "InvoiceNo",
                "invoicnumber", "InvoiceNo", "invoicenumber", "InvoiceNo", "ordernumber", "OrderNo",
                "invoicedate", "InvoiceDate", "termsofpayment", "TermsOfPayment"};
        // Steps by two so that each pair lands as one map entry.
        for (int i = 0; i < pairs.length; i += 2) {
            SORT_KEYS.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * Every handler calls data.user(request) before reading any table. Handlers that look up the
     * customer with customer() answer an unknown or other-company code with empty results, while
     * "customer" and "customer/account" use known() and answer with HTTP 404.
     */
    static void register(StubServer server) {
        Data data = server.data;
        // A customer is kept when any one of the six fields matches the search key; address field
        // 1 is the city. Unlike search/contact, the result is paged by Data.page.
        server.on(PATH + "customer/findcustomer", request -> {
            data.user(request);
            String key = request.optString("searchkey");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject customer : customers(data, request)) {
                if (Data.matches(customer.optString("Code"), key) || Data.matches(customer.optString("Name"), key)
                        || Data.matches(customer.optString("SearchKey"), key) || Data.matches(customer.optString("Contact"), key)
                        || Data.matches(customer.optString("Telephone"), key) || Data.matches(address(customer, 1), key)) {
                    rows.add(card(customer));
                }
            }
            return Data.wrap("FindCustomersResult", Data.page(rows, request));
        });
        // Unlike findcustomer, every criterion must match. The contact criterion passes when any
        // of the customer's contact names matches.
        server.on(PATH + "customer/advancedsearch", request -> {
            data.user(request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject customer : customers(data, request)) {
                boolean contact = false;
                // The |= keeps testing every name without stopping at the first match; the result
                // is the same as an "any" test.
                for (String name : contactNames(data, customer)) {
                    contact |= Data.matches(name, request.optString("contactname"));
                }
                if (contact && Data.matches(customer.optString("Code"), request.optString("customercode"))
                        && Data.matches(customer.optString("Name"), request.optString("customername"))
                        && Data.matches(customer.optString("SearchKey"), request.optString("searchkey"))
                        && Data.matches(address(customer, 1), request.optString("city"))
                        && Data.matches(address(customer, 4), request.optString("zipcode"))
                        && Data.matches(customer.optString("Telephone"), request.optString("telephone"))) {
                    rows.add(card(customer));
                }
            }
            return Data.wrap("CustomerAdvancedSearchResult", Data.page(rows, request));
        });
        // A phone contact's name: the customers one of whose contacts has that name.
        server.on(PATH + "customer/search/contact", request -> {
            data.user(request);
            JSONArray result = new JSONArray();
            for (JSONObject customer : customers(data, request)) {
                boolean found = false;
                for (String name : contactNames(data, customer)) {
                    found |= Data.matches(name, request.optString("firstname")) && Data.matches(name, request.optString("lastname"));
                }
                if (found) {
                    result.put(card(customer));
                }
            }
            return Data.wrap("FindCustomersByContactsResult", result);
        });
        // The only customer route besides customer/account that uses known(), so an unknown code
        // gives a 404 here instead of an empty card.
        server.on(PATH + "customer", request -> {
            data.user(request);
            return Data.wrap("GetCustomerInformationResult", card(known(data, request)));
        });
        // The contacts and sales-rep routes share people(), so both return the same four keys, and
        // both return an empty array for an unknown customer.
        server.on(PATH + "customer/contacts", request -> {
            data.user(request);
            return Data.wrap("GetCustomerContactsResult", people(data, "customerContacts", customer(data, request)));
        });
        server.on(PATH + "customer/salesreps", request -> {
            data.user(request);
            return Data.wrap("GetSalesRepsResult", people(data, "salesReps", customer(data, request)));
        });
        // A key the customer row lacks comes back as an empty string, because optString fills it
        // in.
        server.on(PATH + "customer/account", request -> {
            data.user(request);
            JSONObject customer = known(data, request);
            JSONObject result = new JSONObject();
            for (String key : new String[] {"CreditAnalyst", "CreditRating", "Currency", "Taxable", "TermsOfPayment"}) {
                result.put(key, customer.optString(key));
            }
            return Data.wrap("GetAccountInfoResult", result);
        });
        // This route and balancesandlimits return the same credit() array under different result
        // names.
        server.on(PATH + "customer/creditinfo", request -> {
            data.user(request);
            return Data.wrap("GetCreditInfoResult", credit(data, customer(data, request)));
        });
        server.on(PATH + "customer/balancesandlimits", request -> {
            data.user(request);
            return Data.wrap("GetCreditLimitByDepartmentResult", credit(data, customer(data, request)));
        });
        // At most one row: an unknown customer gives an empty array. PayTerms is copied from the
        // customer's TermsOfPayment.
        server.on(PATH + "customer/payment", request -> {
            data.user(request);
            JSONObject customer = customer(data, request);
            JSONArray result = new JSONArray();
            if (customer != null) {
                JSONObject row = new JSONObject();
                row.put("PayTerms", customer.optString("TermsOfPayment"));
                for (String key : new String[] {"PayMethod", "InvoiceMethod", "InvoiceDeliveryMethod"}) {
                    row.put(key, customer.optString(key));
                }
                result.put(row);
            }
            return Data.wrap("GetPaymentInfoResult", result);
        });
        // The TreeMap gives years in ascending order, and each year's full invoice totals (not
        // balances) are summed before a single rounding. For example, totals of 100.004 and 50.004
        // in one year make 150.008, sent as 150.01.
        server.on(PATH + "customer/yearlysales", request -> {
            data.user(request);
            Map<Integer, Double> years = new TreeMap<>();
            for (JSONObject invoice : invoices(data, customer(data, request))) {
                years.merge(Data.day(invoice.optString("InvoiceDate")).getYear(), invoice.optDouble("Total"), Double::sum);
            }
            JSONArray result = new JSONArray();
            for (Map.Entry<Integer, Double> year : years.entrySet()) {
                result.put(new JSONObject().put("Key", year.getKey()).put("Value", round(year.getValue())));
            }
            return Data.wrap("GetYearlySalesResult", result);
        });
        // Each bracket sums the balances of the invoices whose AgingDays fall inside it. If
        // brackets overlap, an invoice counts in each bracket it falls into; paid invoices add 0.
        server.on(PATH + "customer/aging", request -> {
            data.user(request);
            List<JSONObject> invoices = invoices(data, customer(data, request));
            JSONArray result = new JSONArray();
            for (JSONObject bracket : data.rows("agingBrackets")) {
                double balance = 0;
                for (JSONObject invoice : invoices) {
                    balance += inBracket(invoice, bracket.optString("MinValue"), bracket.optString("MaxValue"))
                            ? invoice.optDouble("Balance") : 0;
                }
                result.put(new JSONObject().put("Key", new JSONObject().put("Description", bracket.optString("Description")))
                        .put("Value", round(balance)));
            }
            return Data.wrap("GetARAgingAnalysisResult", result);
        });
        // Bracket bounds and units are passed through as strings, exactly as the data file holds
        // them.
        server.on(PATH + "customer/agingbracket", request -> {
            data.user(request);
            JSONArray result = new JSONArray();
            for (JSONObject bracket : data.rows("agingBrackets")) {
                JSONObject value = new JSONObject();
                for (String key : new String[] {"Description", "MinValue", "MaxValue", "Unit"}) {
                    value.put(key, bracket.optString(key));
                }
                result.put(new JSONObject().put("Key", bracket.optString("Key")).put("Value", value));
            }
            return Data.wrap("GetAgingBracketsResult", result);
        });
        // Always four entries in DEPARTMENTS order, keyed e.g. "RENTAL"; an unknown customer has
        // no invoices, so it gets four zeros.
        server.on(PATH + "customer/receivables", request -> {
            data.user(request);
            List<JSONObject> invoices = invoices(data, customer(data, request));
            JSONArray result = new JSONArray();
            for (String department : DEPARTMENTS) {
                double balance = 0;
                for (JSONObject invoice : invoices) {
                    balance += invoice.optString("Department").equals(department) ? invoice.optDouble("Balance") : 0;
                }
                result.put(new JSONObject().put("Key", department.toUpperCase(Locale.ROOT)).put("Value", round(balance)));
            }
            return Data.wrap("GetReceivablesResult", result);
        });
        // Only invoices with a positive balance are kept. With an empty minvalue, invoices that
        // are not yet due (AgingDays 0) pass as well. A non-numeric bound makes inBracket throw
        // NumberFormatException.
        server.on(PATH + "customer/overdueinvoices", request -> {
            data.user(request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject invoice : invoices(data, customer(data, request))) {
                if (invoice.optDouble("Balance") > 0 && invoiceFilter(invoice, request)
                        && inBracket(invoice, request.optString("minvalue"), request.optString("maxvalue"))) {
                    rows.add(invoice);
                }
            }
            return Data.wrap("GetAgedInvoicesResult", list(rows, request));
        });
        // The department is trimmed and compared ignoring case, so " rental " selects Rental
        // invoices.
        server.on(PATH + "customer/receivableinvoices", request -> {
            data.user(request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject invoice : invoices(data, customer(data, request))) {
                if (invoice.optDouble("Balance") > 0 && invoiceFilter(invoice, request)
                        && invoice.optString("Department").equalsIgnoreCase(request.optString("department").trim())) {
                    rows.add(invoice);
                }
            }
            return Data.wrap("GetReceivableInvoicesByDeptResult", list(rows, request));
        });
        // Units are matched to the customer through SoldTo, ignoring case. The row is built before
        // filtering because the filters test its renamed keys (UnitNo, Model).
        server.on(PATH + "customer/soldequipment", request -> {
            data.user(request);
            JSONObject customer = customer(data, request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject unit : data.rows("units")) {
                if (customer == null || !unit.optString("SoldTo").equalsIgnoreCase(customer.optString("Code"))) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("UnitNo", unit.optString("UnitNumber"));
                row.put("Model", unit.optString("ModelCode"));
                for (String key : new String[] {"EquipmentType", "PhysicalStatus", "Description", "SerialNo"}) {
                    row.put(key, unit.optString(key));
                }
                // The unit's first meter.
                JSONArray meters = unit.optJSONArray("Meters");
                // With no meters, an empty object makes the meter type and number "" and the
                // reading 0.
                JSONObject meter = meters == null || meters.length() == 0 ? new JSONObject() : meters.optJSONObject(0);
                row.put("MeterType", meter.optString("MeterType"));
                row.put("MeterSequence", meter.optString("MeterNo"));
                row.put("TotalMeterReading", meter.optDouble("MeterReading", 0));
                // Counts the service orders naming this unit across all customers of the request's
                // company, not only this customer's.
                row.put("TotalServiceOrder", serviceOrders(data, request, unit.optString("UnitNumber")).size());
                if (Data.matches(row.optString("UnitNo"), request.optString("unitno"))
                        && Data.matches(row.optString("Model"), request.optString("model"))
                        && Data.matches(row.optString("Description"), request.optString("description"))
                        && Data.matches(row.optString("SerialNo"), request.optString("serialnumber"))) {
                    rows.add(row);
                }
            }
            // Orders the rows by UnitNo first; list() then sorts again by the request's sortby.
            Data.sort(rows, "UnitNo", "ASC");
            return Data.wrap("GetEquipmentsSoldToCustomerResult", list(rows, request));
        });
        // Units on a contract of the customer that is open and runs today.
        server.on(PATH + "customer/rentedequipment", request -> {
            data.user(request);
            JSONObject customer = customer(data, request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject contract : data.rows("rentalContracts")) {
                if (customer == null || !contract.optString("CustomerCode").equalsIgnoreCase(customer.optString("Code"))
                        || !RentalService.current(contract)) {
                    continue;
                }
                // An unknown unit gives an empty object, so its fields become "" and its rental
                // rate 0.
                JSONObject unit = unit(data, contract.optString("UnitNumber"));
                JSONObject row = new JSONObject();
                row.put("UnitNo", contract.optString("UnitNumber"));
                row.put("EquipmentType", unit.optString("EquipmentType"));
                row.put("Model", unit.optString("ModelCode"));
                row.put("SerialNo", unit.optString("SerialNo"));
                row.put("RentalOffice", contract.optString("Office"));
                row.put("RentalContract", contract.optString("ContractNo"));
                row.put("Description", unit.optString("Description"));
                // Counts both ends: a contract from the 1st to the 3rd of a month gives 2 + 1 = 3
                // days, and one starting and ending on the same day gives 1.
                row.put("Duration", ChronoUnit.DAYS.between(Data.day(contract.optString("StartDate")),
                        Data.day(contract.optString("EndDate"))) + 1);
                // The model's daily rate, or 0 when the rates object has no Daily.
                row.put("RentalRate", RentalService.rates(data, unit).optDouble("Daily", 0));
                if (Data.matches(row.optString("UnitNo"), request.optString("unitno"))
                        && Data.matches(row.optString("Model"), request.optString("model"))
                        && Data.matches(row.optString("RentalContract"), request.optString("rentalcontract"))
                        && Data.matches(row.optString("SerialNo"), request.optString("serialnumber"))) {
                    rows.add(row);
                }
            }
            Data.sort(rows, "UnitNo", "ASC");
            return Data.wrap("GetEquipmentsRentedByCustomerResult", list(rows, request));
        });
        // Warranties are found by unit number alone (trimmed, ignoring case), with no customer or
        // company check.
        server.on(PATH + "customer/warranty", request -> {
            data.user(request);
            JSONArray result = new JSONArray();
            for (JSONObject row : data.rows("warranties")) {
                if (row.optString("UnitNumber").equalsIgnoreCase(request.optString("unitnumber").trim())) {
                    // Copies the row through its text, so setting Status does not change the
                    // table's row.
                    JSONObject warranty = new JSONObject(row.toString());
                    // A warranty that expires today is still Active; it becomes Expired only once
                    // ExpDate lies before today.
                    warranty.put("Status", Data.day(row.optString("ExpDate")).isBefore(LocalDate.now()) ? "Expired" : "Active");
                    result.put(warranty);
                }
            }
            return Data.wrap("GetWarrantyInfoResult", dated(result));
        });
        // Registers the same family of routes once per department, e.g.
        // ".../customer/parts/openquotes". Each lambda captures the loop's department for its own
        // iteration.
        for (String department : DEPARTMENTS) {
            String path = PATH + "customer/" + department.toLowerCase(Locale.ROOT) + "/";
            server.on(path + "openquotes", request -> {
                data.user(request);
                JSONObject customer = customer(data, request);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject quote : quotes(data, department)) {
                    // A quote counts as open until its expiry date has passed; a quote expiring
                    // today is still listed.
                    if (customer != null && quote.optString("CustomerCode").equalsIgnoreCase(customer.optString("Code"))
                            && !Data.day(quote.optString("QuotationExpiryDate")).isBefore(LocalDate.now())
                            && Data.matches(quote.optString("QuoteNo"), request.optString("quotenumber"))
                            && Data.matchesDay(quote.optString("QuotationDate"), request.optString("quotationdate"))
                            && Data.matchesDay(quote.optString("QuotationExpiryDate"), request.optString("quotationexpdate"))) {
                        // total() writes the summed line amounts onto the quote copy that quotes()
                        // made.
                        rows.add(total(quote, quoteLines(data, quote)));
                    }
                }
                return Data.wrap("Get" + department + "OpenQuotesResult", list(rows, request));
            });
            // The quote is checked only for being in the request's company, not against a
            // customercode. If several quotes match, the last one's lines win; if none matches,
            // the list is empty.
            server.on(path + "quotelines", request -> {
                data.user(request);
                List<JSONObject> lines = new ArrayList<>();
                for (JSONObject quote : quotes(data, department)) {
                    if (quote.optString("QuoteNo").equalsIgnoreCase(request.optString("quoteno").trim())
                            && inCompany(data, request, quote.optString("CustomerCode"))) {
                        lines = quoteLines(data, quote);
                    }
                }
                return Data.wrap("Get" + department + "OpenQuoteLinesResult", dated(lines));
            });
            // Three families for each of four departments give twelve list routes and twelve lines
            // routes, such as ".../equipment/recentsales" and ".../equipment/recentsaleslines".
            for (String family : new String[] {"RecentSales", "PendingSales", "OrderHistory"}) {
                String method = path + family.toLowerCase(Locale.ROOT);
                server.on(method, request -> {
                    data.user(request);
                    JSONObject customer = customer(data, request);
                    List<JSONObject> rows = new ArrayList<>();
                    for (JSONObject order : orders(data)) {
                        if (customer != null && order.optString("CustomerCode").equalsIgnoreCase(customer.optString("Code"))
                                && order.optString("Department").equals(department) && inFamily(data, order, family)
                                && Data.matches(order.optString("OrderNo"), request.optString("ordernumber"))
                                && Data.matchesDay(order.optString("OrderDate"), request.optString("orderdate"))
                                && Data.statusIn(order.optString("Status"), request.optString("status"))) {
                            rows.add(total(order, orderLines(data, order)));
                        }
                    }
                    return Data.wrap("Get" + department + family + "Result", list(rows, request));
                });
                // The lines route ignores the family: any order of the department in the request's
                // company is found by salesorderno, so all three lines routes of a department
                // answer alike.
                server.on(method + "lines", request -> {
                    data.user(request);
                    JSONObject order = order(data, request, department, request.optString("salesorderno"));
                    return Data.wrap("Get" + department + family + "LinesResult",
                            dated(order == null ? new ArrayList<JSONObject>() : orderLines(data, order)));
                });
            }
            // The invoice is looked up by number among all invoices. Its order must belong to this
            // department and to the request's company, otherwise the answer is empty.
            server.on(path + "invoicelines", request -> {
                data.user(request);
                JSONObject invoice = data.find("invoices", "InvoiceNo", request.optString("invoicenumber"));
                JSONObject order = invoice == null ? null : order(data, request, department, invoice.optString("OrderNo"));
                JSONArray result = new JSONArray();
                // Invoice lines are the order's priced lines, reshaped per department by
                // invoiceLine().
                for (JSONObject line : order == null ? new ArrayList<JSONObject>() : orderLines(data, order)) {
                    result.put(invoiceLine(department, line));
                }
                return Data.wrap("Get" + department + "InvoiceLinesResult", dated(result));
            });
        }
        // Finds Equipment orders in the request's company with at least one line whose StockNo
        // equals unitnumber (trimmed, ignoring case). This differs from linkedserviceorders, which
        // tests the order's own StockNo.
        server.on("eSalesEquipmentServices.svc/equipment/linkedsalesorders", request -> {
            data.user(request);
            JSONArray result = new JSONArray();
            for (JSONObject order : orders(data)) {
                if (!order.optString("Department").equals("Equipment") || !inCompany(data, request, order.optString("CustomerCode"))) {
                    continue;
                }
                List<JSONObject> lines = orderLines(data, order);
                boolean names = false;
                for (JSONObject line : lines) {
                    // Every line is tested; one match is enough.
                    names |= line.optString("StockNo").equalsIgnoreCase(request.optString("unitnumber").trim());
                }
                if (names) {
                    // Fills Amount, Tax and Total on the order copy so the row below can read
                    // them.
                    total(order, lines);
                    JSONObject row = new JSONObject();
                    row.put("SalesOrderNo", order.optString("OrderNo"));
                    row.put("BusinessPartnerID", order.optString("CustomerCode"));
                    row.put("EquipmentOffice", order.optString("EquipmentOffice"));
                    row.put("OrderDate", order.optString("OrderDate"));
                    row.put("DeliveryDate", order.optString("DeliveryDate"));
                    for (String key : new String[] {"Amount", "Tax", "Total"}) {
                        // Sent as text with two decimals, e.g. 1234.5 becomes "1234.50".
                        row.put(key, String.format(Locale.ROOT, "%.2f", order.optDouble(key)));
                    }
                    result.put(row);
                }
            }
            return Data.wrap("GetEquipmentLinkedSalesOrdersResult", dated(result));
        });
        // The orders come from serviceOrders() and are therefore already copies with totals, so
        // the two alias keys added below do not reach the table.
        server.on("eSalesEquipmentServices.svc/equipment/linkedserviceorders", request -> {
            data.user(request);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : serviceOrders(data, request, request.optString("unitnumber"))) {
                if (Data.matches(order.optString("CustomerCode"), request.optString("customercode"))
                        && Data.matches(order.optString("OrderNo"), request.optString("ordernumber"))
                        && Data.matchesDay(order.optString("OrderDate"), request.optString("orderdate"))
                        && Data.statusIn(order.optString("Status"), request.optString("status"))) {
                    order.put("ServiceOrderNo", order.optString("OrderNo"));
                    order.put("BusinessPartnerID", order.optString("CustomerCode"));
                    rows.add(order);
                }
            }
            return Data.wrap("GetEquipmentLinkedServiceOrdersResult", list(rows, request));
        });
    }

    /** The customers of the request's company. */
    private static List<JSONObject> customers(Data data, JSONObject request) {
        // Company codes are compared exactly, case included, unlike customer codes, which are
        // compared ignoring case.
        List<JSONObject> customers = new ArrayList<>();
        for (JSONObject customer : data.rows("customers")) {
            if (customer.optString("Company").equals(Data.company(request))) {
                customers.add(customer);
            }
        }
        return customers;
    }

    /**
     * True when the code (trimmed) names a customer of the request's company, ignoring case; this
     * re-reads the customer list on every call.
     */
    private static boolean inCompany(Data data, JSONObject request, String code) {
        for (JSONObject customer : customers(data, request)) {
            if (customer.optString("Code").equalsIgnoreCase(code.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The request's customer (customercode) if it belongs to the request's company, else null. */
    private static JSONObject customer(Data data, JSONObject request) {
        // The customercode is trimmed and compared ignoring case. A request without one asks for
        // the code "", which only a customer with an empty Code would match.
        for (JSONObject customer : customers(data, request)) {
            if (customer.optString("Code").equalsIgnoreCase(request.optString("customercode").trim())) {
                return customer;
            }
        }
        return null;
    }

    /** The request's customer; an unknown one is answered with HTTP 404. */
    private static JSONObject known(Data data, JSONObject request) {
        JSONObject customer = customer(data, request);
        if (customer == null) {
            throw new StubServer.HttpError(404);
        }
        return customer;
    }

    /** One field of the pipe-separated address (street|city|state|country|zip). */
    private static String address(JSONObject customer, int field) {
        // String.split drops trailing empty fields, so "Main St|Springfield||" gives two fields,
        // and asking for field 4 (the zip) returns "" instead of failing.
        String[] fields = customer.optString("Address").split("\\|");
        return field < fields.length ? fields[field] : "";
    }

    /**
     * Ten keys, each sent as text; a key the customer row lacks becomes "".
     */
    private static JSONObject card(JSONObject customer) throws Exception {
        JSONObject card = new JSONObject();
        for (String key : new String[] {"Code", "Name", "Address", "Contact", "Telephone", "Email", "Fax", "Website",
                "Status", "CustomerSince"}) {
            card.put(key, customer.optString(key));
        }
        return card;
    }

    /** The customer's contact and the names of its contact persons. */
    private static List<String> contactNames(Data data, JSONObject customer) {
        // The customer's own Contact comes first, even when it is empty, so the list is never
        // empty.
        List<String> names = new ArrayList<>();
        names.add(customer.optString("Contact"));
        for (JSONObject person : data.rows("customerContacts")) {
            if (person.optString("CustomerCode").equalsIgnoreCase(customer.optString("Code"))) {
                names.add(person.optString("ContactName"));
            }
        }
        return names;
    }

    /** The contact persons or sales reps of a customer. */
    private static JSONArray people(Data data, String table, JSONObject customer) throws Exception {
        // A null customer yields an empty array.
        JSONArray result = new JSONArray();
        for (JSONObject person : data.rows(table)) {
            if (customer != null && person.optString("CustomerCode").equalsIgnoreCase(customer.optString("Code"))) {
                JSONObject row = new JSONObject();
                for (String key : new String[] {"ContactName", "Department", "Email", "Telephone"}) {
                    row.put(key, person.optString(key));
                }
                result.put(row);
            }
        }
        return result;
    }

    /**
     * Credit by department: the limit of the data file; Balance = open invoices, Allocated = pending orders,
     * Consumed = both, Available = what is left of the limit.
     */
    private static JSONArray credit(Data data, JSONObject customer) throws Exception {
        // For example, a limit of 10000, open invoice balances of 2500 and pending orders
        // totalling 1500 give Consumed 4000 and Available 6000. When balance and allocation exceed
        // the limit, Available stops at 0. Limit and Limits carry the same value.
        List<JSONObject> invoices = invoices(data, customer);
        List<JSONObject> orders = orders(data);
        JSONArray result = new JSONArray();
        for (JSONObject limit : data.rows("creditLimits")) {
            if (customer == null || !limit.optString("CustomerCode").equalsIgnoreCase(customer.optString("Code"))) {
                continue;
            }
            String department = limit.optString("Department");
            double balance = 0, allocated = 0;
            for (JSONObject invoice : invoices) {
                balance += invoice.optString("Department").equals(department) ? invoice.optDouble("Balance") : 0;
            }
            for (JSONObject order : orders) {
                if (order.optString("CustomerCode").equalsIgnoreCase(customer.optString("Code"))
                        && order.optString("Department").equals(department) && inFamily(data, order, "PendingSales")) {
                    // Pending orders count at their full priced total, tax included.
                    allocated += total(order, orderLines(data, order)).optDouble("Total");
                }
            }
            JSONObject row = new JSONObject();
            row.put("Department", department.toUpperCase(Locale.ROOT));
            row.put("Limit", limit.optDouble("Limit", 0));
            row.put("Limits", limit.optDouble("Limit", 0));
            row.put("Balance", round(balance));
            row.put("Allocated", round(allocated));
            row.put("Consumed", round(balance + allocated));
            row.put("Available", round(Math.max(0, limit.optDouble("Limit", 0) - balance - allocated)));
            result.put(row);
        }
        return result;
    }

    /** The quotes of a department, as copies. */
    private static List<JSONObject> quotes(Data data, String department) throws Exception {
        // Each quote is copied through its text before withUnit() fills it in, so changes never
        // reach the table.
        List<JSONObject> quotes = new ArrayList<>();
        for (JSONObject row : data.rows("quotes")) {
            if (row.optString("Department").equals(department)) {
                quotes.add(withUnit(data, new JSONObject(row.toString())));
            }
        }
        return quotes;
    }

    /**
     * Lines are matched by exact QuoteNo, case included, and priced with the tax rate of the
     * quote's customer.
     */
    private static List<JSONObject> quoteLines(Data data, JSONObject quote) throws Exception {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject row : data.rows("quoteLines")) {
            if (row.optString("QuoteNo").equals(quote.optString("QuoteNo"))) {
                lines.add(new JSONObject(row.toString()));
            }
        }
        return priced(data, lines, quote.optString("CustomerCode"));
    }

    /** All orders, as copies: the table "orders" and one order per rental contract. */
    private static List<JSONObject> orders(Data data) throws Exception {
        // Rebuilt from the tables on every call. A contract may have several rows (one per unit),
        // and the set keeps one order per ContractNo. Table orders come first, then the contract
        // orders; the contract orders do not pass through withUnit().
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject row : data.rows("orders")) {
            orders.add(withUnit(data, new JSONObject(row.toString())));
        }
        Set<String> contracts = new HashSet<>();
        for (JSONObject contract : data.rows("rentalContracts")) {
            if (contracts.add(contract.optString("ContractNo"))) {
                JSONObject order = new JSONObject();
                order.put("OrderNo", contract.optString("ContractNo"));
                order.put("ContractNo", contract.optString("ContractNo"));
                order.put("Department", "Rental");
                order.put("CustomerCode", contract.optString("CustomerCode"));
                order.put("OrderDate", contract.optString("StartDate"));
                order.put("PlannedStartDate", contract.optString("StartDate"));
                order.put("PlannedEndDate", contract.optString("EndDate"));
                order.put("EquipmentOffice", contract.optString("Office"));
                order.put("Status", contract.optString("Status"));
                orders.add(order);
            }
        }
        return orders;
    }

    /** An order of a department by its number, if its customer belongs to the request's company. */
    private static JSONObject order(Data data, JSONObject request, String department, String orderNo) throws Exception {
        // Returns the first order that matches number, department and company.
        for (JSONObject order : orders(data)) {
            if (order.optString("OrderNo").equalsIgnoreCase(orderNo.trim()) && order.optString("Department").equals(department)
                    && inCompany(data, request, order.optString("CustomerCode"))) {
                return order;
            }
        }
        return null;
    }

    /** Pending sales are open orders, recent sales orders invoiced lately, the order history all orders. */
    private static boolean inFamily(Data data, JSONObject order, String family) {
        if (family.equals("PendingSales")) {
            return Data.statusIn(order.optString("Status"), PENDING.get(order.optString("Department")));
        }
        if (family.equals("RecentSales")) {
            for (JSONObject invoice : data.rows("invoices")) {
                LocalDate day = Data.day(invoice.optString("InvoiceDate"));
                if (invoice.optString("OrderNo").equals(order.optString("OrderNo"))
                        && !day.isAfter(LocalDate.now()) && !day.isBefore(LocalDate.now().minusDays(RECENT_DAYS))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /** The lines of an order; a rental contract's are its units for the contract's days and its charges. */
    private static List<JSONObject> orderLines(Data data, JSONObject order) throws Exception {
        // Non-rental lines come from orderLines by exact OrderNo and are priced with the order's
        // customer's tax rate.
        List<JSONObject> lines = new ArrayList<>();
        String orderNo = order.optString("OrderNo");
        if (!order.optString("Department").equals("Rental")) {
            for (JSONObject row : data.rows("orderLines")) {
                if (row.optString("OrderNo").equals(orderNo)) {
                    lines.add(new JSONObject(row.toString()));
                }
            }
            return priced(data, lines, order.optString("CustomerCode"));
        }
        // Gives one line per contract row, i.e. per unit. For example, a daily rate of 120 over 3
        // days with 10 a day insurance gives Amount 360 and Insurance 30; at a tax rate of 0.08,
        // priced() adds Tax 31.2 and Total 421.2.
        for (JSONObject contract : data.rows("rentalContracts")) {
            if (!contract.optString("ContractNo").equals(orderNo)) {
                continue;
            }
            JSONObject unit = unit(data, contract.optString("UnitNumber"));
            long days = ChronoUnit.DAYS.between(Data.day(contract.optString("StartDate")),
                    Data.day(contract.optString("EndDate"))) + 1;
            double insurance = 0;
            // Charges naming this unit give its daily insurance; when several rows match, the last
            // one wins.
            for (JSONObject charge : data.rows("contractCharges")) {
                if (charge.optString("ContractNo").equals(orderNo)
                        && charge.optString("UnitNumber").equalsIgnoreCase(contract.optString("UnitNumber"))) {
                    insurance = charge.optDouble("DailyInsurance", 0);
                }
            }
            JSONObject line = new JSONObject();
            line.put("StockNo", contract.optString("UnitNumber"));
            line.put("ItemType", "Equipment");
            line.put("LineType", "Rental");
            line.put("ChargeCode", "");
            line.put("Description", "");
            line.put("Quantity", days);
            line.put("YourPrice", RentalService.rates(data, unit).optDouble("Daily", 0));
            line.put("Amount", RentalService.rates(data, unit).optDouble("Daily", 0) * days);
            line.put("Insurance", insurance * days);
            lines.add(line);
        }
        // Charges without a UnitNumber become lines of their own with quantity 1 and their Amount
        // as price. Charges that name a unit are used only as insurance above.
        for (JSONObject charge : data.rows("contractCharges")) {
            if (charge.optString("ContractNo").equals(orderNo) && charge.optString("UnitNumber").isEmpty()) {
                JSONObject line = new JSONObject(charge.toString());
                line.put("Quantity", 1);
                line.put("YourPrice", charge.optDouble("Amount", 0));
                lines.add(line);
            }
        }
        // Status and dates come from the contract order and are put on every line, charge lines
        // included.
        for (JSONObject line : lines) {
            line.put("LineStatus", order.optString("Status"));
            line.put("PlannedDeliveryDate", order.optString("PlannedStartDate"));
            line.put("RentalStartDate", order.optString("PlannedStartDate"));
            line.put("RentalEndDate", order.optString("PlannedEndDate"));
        }
        return priced(data, lines, order.optString("CustomerCode"));
    }

    /** Completes a quote, order or line that names a unit (StockNo) with the unit's model, make, serial and description. */
    private static JSONObject withUnit(Data data, JSONObject row) throws Exception {
        // The keys are pairs of row key and unit key. Only keys that are empty in the row are
        // filled, so the row's own values win. An unknown unit sets them to "".
        if (!row.optString("StockNo").isEmpty()) {
            JSONObject unit = unit(data, row.optString("StockNo"));
            String[] keys = {"Model", "ModelCode", "Manufacturer", "Manufacturer", "SerialNo", "SerialNo",
                    "UnitDescription", "Description", "ModelDescription", "ModelDescription"};
            for (int i = 0; i < keys.length; i += 2) {
                if (row.optString(keys[i]).isEmpty()) {
                    row.put(keys[i], unit.optString(keys[i + 1]));
                }
            }
        }
        return row;
    }

    /** Completes lines: the unit's keys where a line names a unit, tax and total. */
    private static List<JSONObject> priced(Data data, List<JSONObject> lines, String customerCode) throws Exception {
        // The tax rate is looked up without a company check; an unknown customer or a missing
        // TaxRate taxes at 0.
        JSONObject customer = data.find("customers", "Code", customerCode);
        double taxRate = customer == null ? 0 : customer.optDouble("TaxRate", 0);
        for (JSONObject line : lines) {
            withUnit(data, line);
            // Amount and insurance are each rounded before the tax is computed. For example,
            // Amount 99.999 becomes 100.0, and a rate of 0.075 gives Tax 7.5 and Total 107.5.
            double amount = round(line.optDouble("Amount", 0)), insurance = round(line.optDouble("Insurance", 0));
            double tax = round((amount + insurance) * taxRate);
            line.put("Amount", amount);
            line.put("Insurance", insurance);
            line.put("Tax", tax);
            line.put("Total", round(amount + insurance + tax));
        }
        return lines;
    }

    /** Puts the sums of the lines' amounts into a quote or order. */
    private static JSONObject total(JSONObject header, List<JSONObject> lines) throws Exception {
        // Overwrites the header's four amounts with the rounded sums of its lines. A missing field
        // counts as 0, and no lines give 0 everywhere.
        for (String key : new String[] {"Amount", "Insurance", "Tax", "Total"}) {
            double sum = 0;
            for (JSONObject line : lines) {
                sum += line.optDouble(key, 0);
            }
            header.put(key, round(sum));
        }
        return header;
    }

    /** The service orders naming a unit, of the customers of the request's company. */
    private static List<JSONObject> serviceOrders(Data data, JSONObject request, String unitNumber) throws Exception {
        // Tests the order's own StockNo (trimmed, ignoring case), not its lines, and fills each
        // matching order's totals.
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : orders(data)) {
            if (order.optString("Department").equals("Service") && order.optString("StockNo").equalsIgnoreCase(unitNumber.trim())
                    && inCompany(data, request, order.optString("CustomerCode"))) {
                orders.add(total(order, orderLines(data, order)));
            }
        }
        return orders;
    }

    /**
     * The invoices of a customer's orders with their amounts, the part not yet paid (Balance) and the days past the due
     * date (AgingDays, 0 until due) with its aging bracket.
     */
    private static List<JSONObject> invoices(Data data, JSONObject customer) throws Exception {
        // A null customer gives no invoices. Invoices are matched to the customer's orders by
        // OrderNo, and an invoice's amounts are the sums of its whole order's lines.
        List<JSONObject> invoices = new ArrayList<>();
        if (customer == null) {
            return invoices;
        }
        Map<String, JSONObject> orders = new HashMap<>();
        for (JSONObject order : orders(data)) {
            if (order.optString("CustomerCode").equalsIgnoreCase(customer.optString("Code"))) {
                orders.put(order.optString("OrderNo"), order);
            }
        }
        for (JSONObject row : data.rows("invoices")) {
            JSONObject order = orders.get(row.optString("OrderNo"));
            if (order == null) {
                continue;
            }
            // Copies the invoice row before adding the computed fields.
            JSONObject invoice = total(new JSONObject(row.toString()), orderLines(data, order));
            // A due date still ahead gives a negative difference, which is clamped to 0; a due
            // date 10 days ago gives 10.
            long days = Math.max(0, ChronoUnit.DAYS.between(Data.day(row.optString("DueDate")), LocalDate.now()));
            invoice.put("CustomerCode", customer.optString("Code"));
            invoice.put("Department", order.optString("Department"));
            // Falls back to ServiceCenter only when the order has no EquipmentOffice key at all.
            invoice.put("SalesOffice", order.optString("EquipmentOffice", order.optString("ServiceCenter")));
            invoice.put("TermsOfPayment", customer.optString("TermsOfPayment"));
            // Balance is the total minus Paid, never below 0.
            invoice.put("Balance", round(Math.max(0, invoice.optDouble("Total") - row.optDouble("Paid", 0))));
            invoice.put("AgingDays", days);
            invoice.put("AgingBucket", "");
            // When brackets overlap, the last matching bracket names the bucket; with no match,
            // the bucket stays "".
            for (JSONObject bracket : data.rows("agingBrackets")) {
                if (inBracket(invoice, bracket.optString("MinValue"), bracket.optString("MaxValue"))) {
                    invoice.put("AgingBucket", bracket.optString("Description"));
                }
            }
            invoices.add(invoice);
        }
        return invoices;
    }

    /** Whether an invoice's AgingDays lie in [min, max]; an empty bound is no bound. */
    private static boolean inBracket(JSONObject invoice, String min, String max) {
        // Bounds are parsed as decimals and both are inclusive: with a 31 to 60 bracket, 45 and 60
        // pass and 61 fails.
        long days = invoice.optLong("AgingDays");
        return (min.trim().isEmpty() || days >= Double.parseDouble(min.trim()))
                && (max.trim().isEmpty() || days <= Double.parseDouble(max.trim()));
    }

    private static boolean invoiceFilter(JSONObject invoice, JSONObject request) {
        // Both filters go through Data.matches, with request keys invoicenumber and ordernumber.
        return Data.matches(invoice.optString("InvoiceNo"), request.optString("invoicenumber"))
                && Data.matches(invoice.optString("OrderNo"), request.optString("ordernumber"));
    }

    /** An order line as the invoice lines of its department read it. */
    private static JSONObject invoiceLine(String department, JSONObject line) throws Exception {
        // Parts lines return early with item keys only, without UnitNo. ItemPrice is Amount per
        // unit: Amount 45 at quantity 3 gives "15.00", and a quantity of 0 or less divides by 1.
        JSONObject row = new JSONObject();
        if (department.equals("Parts")) {
            double quantity = line.optDouble("Quantity", 1);
            row.put("ItemCode", line.optString("PartNo"));
            row.put("ItemQuantity", line.optString("Quantity"));
            row.put("ItemPrice", String.format(Locale.ROOT, "%.2f", line.optDouble("Amount") / (quantity > 0 ? quantity : 1)));
            row.put("ItemECAmount", "0.00");
            row.put("ItemTax", line.optDouble("Tax"));
            row.put("ItemAmount", line.optDouble("Amount"));
            row.put("ItemTotal", line.optDouble("Total"));
            return row;
        }
        // Service lines carry segment and job keys. Equipment and Rental lines carry Description,
        // Quantity and YourPrice, and Rental adds its dates.
        if (department.equals("Service")) {
            row.put("SegmentNo", line.optString("SegmentNo"));
            row.put("Model", line.optString("Model"));
            row.put("Description", line.optString("JobDescription"));
            row.put("ServiceLineType", line.optString("SegmentType"));
            row.put("UnitDescription", line.optString("UnitDescription"));
            row.put("ModelDescription", line.optString("ModelDescription"));
        } else {
            // Prefers the unit's description and falls back to the line's own.
            row.put("Description", line.optString("UnitDescription").isEmpty() ? line.optString("Description")
                    : line.optString("UnitDescription"));
            row.put("Quantity", line.optDouble("Quantity", 1));
            // A line without YourPrice shows its Amount as the price.
            row.put("YourPrice", line.optDouble("YourPrice", line.optDouble("Amount")));
            if (department.equals("Rental")) {
                row.put("RentalStartDate", line.optString("RentalStartDate"));
                row.put("RentalEndDate", line.optString("RentalEndDate"));
            }
        }
        row.put("UnitNo", line.optString("StockNo"));
        row.put("Tax", line.optDouble("Tax"));
        row.put("Amount", line.optDouble("Amount"));
        row.put("Total", line.optDouble("Total"));
        return row;
    }

    /** A unit of the table "units" (none: an empty object). */
    private static JSONObject unit(Data data, String unitNumber) {
        // A missing unit is returned as an empty object, so callers can read it without a null
        // check.
        JSONObject unit = data.find("units", "UnitNumber", unitNumber);
        return unit == null ? new JSONObject() : unit;
    }

    /** Sorts by the request's sortby and sortdirection, gives its page and sends the dates. */
    private static JSONArray list(List<JSONObject> rows, JSONObject request) throws Exception {
        // The sort key is matched after removing everything but letters and lower-casing, so
        // "Order No." finds OrderNo. A key not in SORT_KEYS is used as sent, only trimmed.
        String sortBy = request.optString("sortby").trim();
        // Sorting happens before dated(), so dates are compared in their data-file text.
        Data.sort(rows, SORT_KEYS.getOrDefault(sortBy.replaceAll("[^A-Za-z]", "").toLowerCase(Locale.ROOT), sortBy),
                request.optString("sortdirection"));
        return dated(Data.page(rows, request));
    }

    /**
     * Puts the same row objects into the array, so the conversion below changes them.
     */
    private static JSONArray dated(List<JSONObject> rows) throws Exception {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) {
            array.put(row);
        }
        return dated(array);
    }

    /** Data-file dates as the service sends them ("/Date(ms)/"; DueDate as plain text). */
    private static JSONArray dated(JSONArray rows) throws Exception {
        // Rewrites each row in place rather than copying it.
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            for (String key : DATES) {
                if (row.has(key)) {
                    row.put(key, Data.date(row.optString(key)));
                }
            }
            if (row.has("DueDate")) {
                // DueDate is sent as the ISO yyyy-MM-dd text of the parsed day.
                row.put("DueDate", Data.day(row.optString("DueDate")).toString());
            }
        }
        return rows;
    }

    /**
     * Rounds to cents with Math.round, so an exact half goes up: 7.125 gives 7.13, and -7.125
     * gives -7.12.
     */
    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
