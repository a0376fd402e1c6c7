package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back end (part of StubBackend): the ticketing service WS_VAD. For the app: a user's cards
 * (user/medias) and a card's details (sales/managermediasdetails, PascalCase keys). For the NFC kit (camelCase
 * keys, query keys prefixed request...): the commons check, the card details, deliverable (pending) items, basket
 * clearing, saleable items (those of the products the card's contracts carry), and the remote-load relay
 * (askoperation, remoteloadingoperation with the APDUs the card must run, checked against the card's answers: its
 * serial number, 90 00; operationreport; a Write operation the card acknowledged turns the pending items into
 * contracts on the data set's network).
 */
final class CardRoutes {
    /** SELECT of the ticketing application, then READ RECORD; UPDATE RECORD per pending item when writing. */
    private static final int[] SELECT = {0x00, 0xA4, 0x04, 0x00, 0x0A, 0xA0, 0x00, 0x00, 0x04, 0x04, 0x01, 0x25, 0x00, 0x00, 0x01};
    private static final int[] READ = {0x00, 0xB2, 0x01, 0x04, 0x1D};

    private final DataSet data;

    CardRoutes(DataSet data) {
        this.data = data;
    }

    boolean serve(Call c) {
        String p = c.path;
        synchronized (data) {
            if (p.endsWith("/commons/check")) {
                c.text(200, "ok");
            } else if (p.endsWith("/WS_VAD/user/medias") && c.method.equals("GET")) {
                JsonObject user = data.find("users", "login", String.valueOf(c.q("ContextWebApi.Login")));
                if (user == null || !DataSet.str(user, "userCode").equals(c.q("UserCode"))) {
                    appError(c, "Utilisateur inconnu");
                    return true;
                }
                JsonArray cards = new JsonArray();
                for (JsonElement e : data.list("cards")) {
                    JsonObject card = e.getAsJsonObject();
                    if (DataSet.str(user, "login").equals(DataSet.str(card, "owner"))) cards.add(appCard(card));
                }
                c.json(200, cards);
            } else if (p.endsWith("/sales/managermediasdetails") && c.method.equals("GET") && c.q("MediaSerialNumber") != null) {
                JsonObject card = data.find("cards", "mediaSerialNumber", c.q("MediaSerialNumber"));
                if (card == null) {
                    appError(c, "Carte inconnue");
                } else {
                    JsonObject reply = new JsonObject();
                    reply.add("MediaInfoWebApiDetails", appCard(card));
                    c.json(200, reply);
                }
            } else if (p.contains("/sales/")) {
                return sales(c, p.substring(p.lastIndexOf('/') + 1));
            } else {
                return false;
            }
        }
        return true;
    }

    private static void appError(Call c, String label) {
        JsonObject inner = new JsonObject(), reply = new JsonObject();
        inner.addProperty("ResponseLabel", label);
        reply.addProperty("exceptionMessage", Call.GSON.toJson(inner));
        c.json(400, reply);
    }

    /** The NFC kit's error body: {"payload": "<JSON text with the code>"}. */
    private static void kitError(Call c, String code) {
        JsonObject inner = new JsonObject(), reply = new JsonObject();
        inner.addProperty("code", code);
        reply.addProperty("payload", Call.GSON.toJson(inner));
        c.json(400, reply);
    }

    private static boolean expired(JsonObject resolvedCard) {
        return DataSet.parse(resolvedCard.get("expirationDate").getAsString()).isBefore(DataSet.now());
    }

    /** A card with the app's PascalCase keys (IsLocked, MediaSerialNumber, ContractInfo[].TitleProduct, ...). */
    private static JsonElement appCard(JsonObject card) {
        JsonObject resolved = DataSet.resolve(card);
        resolved.addProperty("isExpired", expired(resolved));
        resolved.remove("owner");
        return pascal(resolved);
    }

    private static JsonElement pascal(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) copy.add(pascal(item));
            return copy;
        }
        if (!e.isJsonObject()) return e;
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            copy.add(Character.toUpperCase(entry.getKey().charAt(0)) + entry.getKey().substring(1), pascal(entry.getValue()));
        }
        return copy;
    }

    /** The contract a delivered pending item becomes: valid from today for 30 days. */
    private JsonObject contract(JsonObject pending) {
        JsonObject contract = new JsonObject();
        contract.add("id", pending.get("id"));
        contract.add("titleProduct", pending.get("titleProduct"));
        contract.add("titleNetwork", data.network().get("name"));
        contract.addProperty("soldType", "ExtendedDate");
        contract.addProperty("validityStartDate", DataSet.format(DataSet.now().toLocalDate().atStartOfDay()));
        contract.addProperty("validityEndDate", DataSet.format(DataSet.now().toLocalDate().plusDays(30).atStartOfDay()));
        contract.addProperty("endPeriodState", "Valid");
        contract.addProperty("statusValidity", "Valid");
        contract.add("reloadItems", new JsonArray());
        return contract;
    }

    private boolean sales(Call c, String call) {
        String prefix = call.equals("managermediasdetails") ? "requestManagerMediaWebApi." : call.equals("deliverableitems") ? "requestDeliverableitems."
                : call.equals("clearbasket") ? "requestClearWebApi." : call.equals("saleableitems") ? "requestSaleableItems." : null;
        if (call.equals("askoperation") && c.method.equals("POST")) {
            askOperation(c);
        } else if (call.equals("remoteloadingoperation") && c.method.equals("POST")) {
            remoteLoad(c);
        } else if (call.equals("operationreport") && c.method.equals("GET")) {
            report(c);
        } else if (prefix != null) {
            JsonObject card = data.find("cards", "mediaSerialNumber", String.valueOf(c.q(prefix + "mediaSerialNumber")));
            if (card == null) {
                kitError(c, "1040");
            } else if (call.equals("managermediasdetails")) {
                JsonObject details = DataSet.resolve(card);
                details.remove("owner");
                if ("true".equals(c.q(prefix + "isFilterSalesEnable"))) details.add("salesItems", saleable(card, null));
                if (!"true".equals(c.q(prefix + "isFilterPendingOperationsEnable"))) details.add("pendingOperations", new JsonArray());
                JsonObject manager = new JsonObject();
                manager.add("mediaInfoWebApiDetails", details);
                manager.add("afterSalesService", null);
                manager.add("ressourcesActions", new JsonArray());
                c.json(200, manager);
            } else if (call.equals("deliverableitems")) {
                c.json(200, card.get("pendingOperations"));
            } else if (call.equals("clearbasket") && c.method.equals("DELETE")) {
                c.json(200, new JsonPrimitive(true));
            } else if (call.equals("saleableitems")) {
                if (card.get("isFull").getAsBoolean()) kitError(c, "1053");
                else c.json(200, saleable(card, c.qAll(prefix + "productTypes")));
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private JsonArray saleable(JsonObject card, List<String> productTypes) {
        JsonArray items = new JsonArray();
        if (card.get("isFull").getAsBoolean()) return items;
        for (JsonElement e : data.list("saleableItems")) {
            boolean carried = false;
            for (JsonElement contract : card.getAsJsonArray("contractInfo")) carried |= e.getAsJsonObject().get("productCode").equals(contract.getAsJsonObject().get("productCode"));
            if (carried && (productTypes == null || productTypes.isEmpty() || productTypes.contains(e.getAsJsonObject().get("productType").getAsString()))) items.add(e);
        }
        return items;
    }

    private void askOperation(Call c) {
        JsonObject body = c.body().getAsJsonObject();
        JsonObject card = data.find("cards", "mediaSerialNumber", String.valueOf(DataSet.str(body, "mediaSerialNumber")));
        if (card == null) {
            kitError(c, "1040");
            return;
        }
        String host = c.header("Host") == null ? "127.0.0.1:80" : c.header("Host");
        JsonObject parameters = new JsonObject();
        parameters.addProperty("operationId", "op-" + data.next());
        parameters.addProperty("servicesStlbURL", "http://" + host + "/WS_VAD/sales");
        parameters.addProperty("serverStlbHostname", host.replaceAll(":\\d+$", ""));
        parameters.addProperty("serverStlbPort", host.matches(".*:\\d+$") ? host.replaceAll(".*:", "") : "80");
        JsonObject operation = new JsonObject();
        operation.addProperty("type", String.valueOf(DataSet.str(body, "operationMediaType")));
        operation.addProperty("serial", card.get("mediaSerialNumber").getAsString());
        operation.addProperty("status", "Ko");
        data.operations.put(parameters.get("operationId").getAsString(), operation);
        c.json(200, parameters);
    }

    /** First message: the APDUs for the card; the card's answers: Ok when all end in 90 00, and no more commands. */
    private void remoteLoad(Call c) {
        JsonObject body = c.body().getAsJsonObject();
        JsonObject parameters = body.getAsJsonObject("mediaOperationParameters");
        JsonObject operation = parameters == null ? null : data.operations.get(DataSet.str(parameters, "operationId"));
        JsonObject message = body.has("rlMessageClient") && body.get("rlMessageClient").isJsonObject() ? body.getAsJsonObject("rlMessageClient") : new JsonObject();
        if (operation == null) {
            kitError(c, "-20002");
            return;
        }
        JsonObject server = new JsonObject();
        if (message.has("cmdPODescriptionType") && !message.get("cmdPODescriptionType").isJsonNull()) {
            JsonArray capdu = new JsonArray();
            capdu.add(apdu(1, SELECT));
            if (operation.get("type").getAsString().equals("Write")) {
                JsonObject card = data.find("cards", "mediaSerialNumber", operation.get("serial").getAsString());
                int id = 2;
                for (JsonElement pending : card.getAsJsonArray("pendingOperations")) {
                    int item = pending.getAsJsonObject().get("id").getAsInt();
                    capdu.add(apdu(id, new int[]{0x00, 0xDC, id - 1, 0x04, 0x04, item >> 24 & 0xFF, item >> 16 & 0xFF, item >> 8 & 0xFF, item & 0xFF}));
                    id++;
                }
            } else {
                capdu.add(apdu(2, READ));
            }
            JsonObject command = new JsonObject();
            command.addProperty("id", 100);
            command.add("CAPDU", capdu);
            command.addProperty("channel", "open");
            server.add("cmdISOCommandType", command);
        } else {
            boolean ok = message.has("cmdISOResponseType") && message.get("cmdISOResponseType").isJsonObject();
            boolean write = operation.get("type").getAsString().equals("Write");
            if (ok) {
                for (JsonElement r : message.getAsJsonObject("cmdISOResponseType").getAsJsonArray("rapdu")) {
                    byte[] bytes = bytes(r.getAsJsonObject().get("value"));
                    boolean done = bytes.length >= 2 && bytes[bytes.length - 2] == (byte) 0x90 && bytes[bytes.length - 1] == 0x00;
                    if (r.getAsJsonObject().get("id").getAsInt() == 1) ok &= done && operation.get("serial").getAsString().equals(serial(bytes));
                    else if (write) ok &= done;
                }
            }
            operation.addProperty("status", ok ? "Ok" : "Ko");
        }
        JsonObject reply = new JsonObject();
        reply.add("rLMessageServer", server);
        c.json(200, reply);
    }

    private static JsonObject apdu(int id, int[] values) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        JsonArray bytes = new JsonArray();
        for (int v : values) bytes.add((byte) v);
        a.add("value", bytes);
        return a;
    }

    /** APDU bytes sent as a JSON array of numbers or as base64 text. */
    private static byte[] bytes(JsonElement value) {
        if (value == null || value.isJsonNull()) return new byte[0];
        if (value.isJsonPrimitive()) return Base64.getDecoder().decode(value.getAsString());
        JsonArray array = value.getAsJsonArray();
        byte[] bytes = new byte[array.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) array.get(i).getAsInt();
        return bytes;
    }

    /** The serial number the card's SELECT answer carries under tag C7 (8 bytes, big-endian), or null. */
    private static String serial(byte[] fci) {
        for (int i = 0; i + 10 <= fci.length; i++) {
            if (fci[i] == (byte) 0xC7 && fci[i + 1] == 0x08) {
                long serial = 0;
                for (int k = 0; k < 8; k++) serial = serial << 8 | (fci[i + 2 + k] & 0xFF);
                return Long.toString(serial);
            }
        }
        return null;
    }

    private void report(Call c) {
        JsonObject operation = data.operations.get(String.valueOf(c.q("requestGetOperation.mediaOperationReportInfo.parameters.operationId")));
        if (operation == null) {
            kitError(c, "-20002");
            return;
        }
        JsonObject card = data.find("cards", "mediaSerialNumber", operation.get("serial").getAsString());
        if (operation.get("type").getAsString().equals("Write") && operation.get("status").getAsString().equals("Ok")) {
            for (JsonElement pending : card.getAsJsonArray("pendingOperations")) card.getAsJsonArray("contractInfo").add(contract(pending.getAsJsonObject()));
            card.add("pendingOperations", new JsonArray());
        }
        JsonObject result = new JsonObject();
        result.add("operationMediaStatusResult", operation.get("status"));
        result.addProperty("unicityId", card.get("mediaUnicityId").getAsDouble());
        result.add("serialNumber", card.get("mediaSerialNumber"));
        result.addProperty("mediaType", "Csc");
        c.json(200, result);
    }
}
