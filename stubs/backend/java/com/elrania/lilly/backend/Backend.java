// Stands in for the Lilly backend REST server: its state and the endpoints of AgentService,
// CommonService and CustomerService, plus the store listing page.
package com.elrania.lilly.backend;

import com.elrania.lilly.backend.BackendServer.Part;
import com.elrania.lilly.backend.BackendServer.Request;
import com.elrania.lilly.backend.BackendServer.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/** The backend's state, loaded from the seed file, and the handlers that read and change it. */
class Backend {

    static final Gson GSON = new Gson();

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final SecureRandom random = new SecureRandom();

    private List<JsonObject> users;
    private List<JsonObject> roles;
    private List<JsonObject> networks;
    private List<JsonObject> commissionConfigs;
    private List<JsonObject> transactions;
    private List<JsonObject> walletTransactions;
    private List<JsonObject> fundRequests;
    private List<JsonObject> freezes;
    private JsonArray paymentModes;
    private String storePackage;
    private String storeVersion;
    private String temporaryPassword;

    /** access token -> {userId, expiry ms} */
    private final Map<String, long[]> accessTokens = new HashMap<>();
    /** refresh token -> userId */
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    /** relative path -> uploaded file */
    private final Map<String, Part> files = new HashMap<>();

    Backend() {
        reset();
    }

    synchronized void reset() {
        String path = System.getProperty("lilly.seed", "stubs/backend/seed.json");
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the seed file " + path, e);
        }
        long now = System.currentTimeMillis();
        roles = list(seed, "roles");
        networks = list(seed, "networks");
        commissionConfigs = list(seed, "commissionConfigs");
        users = list(seed, "users");
        for (JsonObject user : users) {
            user.add("role", role(integer(user, "roleId")));
            user.remove("roleId");
            stamp(user, now);
        }
        transactions = list(seed, "transactions");
        for (JsonObject row : transactions) {
            stamp(row, now);
            JsonObject network = network(integer(row, "networkId"));
            row.addProperty("networkName", str(network, "networkName"));
            row.addProperty("networkCodeName", str(network, "networkCodeName"));
        }
        walletTransactions = list(seed, "walletTransactions");
        walletTransactions.forEach(row -> stamp(row, now));
        fundRequests = list(seed, "fundRequests");
        for (JsonObject row : fundRequests) {
            stamp(row, now);
            row.addProperty("paymentDate", midnight(Instant.ofEpochMilli(lng(row, "createdDate")).atZone(ZoneId.systemDefault()).toLocalDate()));
        }
        freezes = list(seed, "accountFreezes");
        freezes.forEach(row -> stamp(row, now));
        paymentModes = seed.getAsJsonArray("paymentModes");
        JsonObject store = seed.getAsJsonObject("store");
        storePackage = str(store, "packageName");
        storeVersion = str(store, "version");
        temporaryPassword = str(seed, "temporaryPassword");
        accessTokens.clear();
        refreshTokens.clear();
        files.clear();
    }

    synchronized Response handle(Request r) {
        try {
            return route(r);
        } catch (Fail f) {
            return Response.json(f.code, f.body);
        } catch (NumberFormatException | JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            return Response.json(400, errorBody(400, "Bad Request", "Invalid request: " + e.getMessage()));
        }
    }

    private Response route(Request r) {
        String[] a;
        // Sign-in and account
        if (match(r, "POST", "login") != null) return login(r);
        if (match(r, "GET", "refreshToken") != null) return refreshToken(r);
        if (match(r, "GET", "password/reset") != null) return passwordReset(r);
        if (match(r, "PUT", "password/change") != null) return passwordChange(r);
        if (match(r, "GET", "agents/verification/sms") != null) return smsCode(r);
        if (match(r, "PUT", "agents/verify/mobile") != null) return verifyMobile(r);
        if (match(r, "GET", "agents/profile") != null) return ok("Profile", array(userOut(auth(r))));
        if (match(r, "POST", "customers/create") != null) return customerSignup(r);
        if (match(r, "POST", "agents/agent-create-self") != null) return agentSignup(r);
        if (match(r, "POST", "agents/create") != null) return agentCreate(r);
        if ((a = match(r, "PUT", "customers/update/*")) != null) return customerUpdate(r, a[0]);
        if ((a = match(r, "PUT", "agents/update/*")) != null) return agentUpdate(r, a[0]);
        if (match(r, "GET", "roles") != null) return rolesList(r);
        if (match(r, "GET", "agents") != null) return agentList(r);
        if ((a = match(r, "PUT", "users/*/*")) != null) return statusChange(r, a[0], a[1]);
        // Money
        if (match(r, "GET", "generate-transaction-id") != null) return transactionId(r);
        if (match(r, "POST", "agents/recharge") != null) return agentRecharge(r);
        if (match(r, "POST", "agents/buy-data") != null) return agentBuyData(r);
        if (match(r, "POST", "agents/recharge/bulk") != null) return bulkRecharge(r);
        if (match(r, "POST", "customers/recharge") != null) return cardRecharge(r, integer(auth(r), "id"));
        if (match(r, "POST", "guest/recharge") != null) return cardRecharge(r, 0);
        if (match(r, "POST", "customers/buy-data") != null) return cardBuyData(r, integer(auth(r), "id"));
        if (match(r, "POST", "guest/buy-data") != null) return cardBuyData(r, 0);
        if (match(r, "POST", "agents/self-fund") != null) return selfFund(r);
        if (match(r, "GET", "wallet/fund-payment-modes") != null) return paymentModes(r);
        if (match(r, "POST", "wallet/request-fund") != null) return fundRequest(r);
        if (match(r, "POST", "wallet/fund") != null) return fundAgentWallet(r);
        if ((a = match(r, "GET", "agents/account/freeze/*")) != null) return freezeList(r, a[0]);
        if ((a = match(r, "PUT", "agents/account/unfreeze/*")) != null) return unfreeze(r, a[0]);
        // Networks and commissions
        if (match(r, "GET", "networks") != null) return networkList(false);
        if (match(r, "GET", "networks/data-network") != null) return networkList(true);
        if (match(r, "GET", "networks/user-airtime-network-config") != null) return ok("Commission", configs(integer(auth(r), "id"), "airtime"));
        if (match(r, "GET", "networks/user-data-network-config") != null) return ok("Commission", configs(integer(auth(r), "id"), "data"));
        if ((a = match(r, "GET", "networks/user-airtime-network-config/*")) != null) return userConfigs(r, a[0], "airtime");
        if ((a = match(r, "GET", "networks/user-data-network-config/*")) != null) return userConfigs(r, a[0], "data");
        if ((a = match(r, "POST", "networks/*")) != null) return setCommission(r, a[0]);
        // Reports
        if ((a = match(r, "GET", "reports/dashboard/transaction-statistic/*")) != null) return statistics(r, a[0]);
        if ((a = match(r, "GET", "reports/transactions/*")) != null) return recentTransactions(r, a[0]);
        if ((a = match(r, "GET", "reports/transactions/*/*")) != null) return transactionReport(r, a[0], a[1]);
        if ((a = match(r, "GET", "reports/airtime-data-transactions/*/*")) != null) return transactionReport(r, a[0], a[1]);
        if ((a = match(r, "GET", "reports/getTransactions/*")) != null) return transactionsByStatusAndType(r, a[0]);
        if ((a = match(r, "GET", "reports/wallet-transactions/*/*")) != null) return walletReport(r, a[0], a[1]);
        if ((a = match(r, "GET", "wallet/agent-fund-requests/*")) != null) return fundRequestReport(r, a[0], false);
        if ((a = match(r, "GET", "wallet/agent-fund-requests-range/*")) != null) return fundRequestReport(r, a[0], true);
        // Pages and files
        if (match(r, "GET", "store/apps/details") != null) return storePage(r);
        if (r.method.equals("GET") && files.containsKey(r.path())) return file(files.get(r.path()));
        throw fail(404, "Not Found", "No endpoint " + r.method + " /" + r.path());
    }

    // ---- Sign-in and account

    private Response login(Request r) {
        JsonObject body = body(r);
        String username = r.query.containsKey("username") ? r.query.get("username") : str(body, "username");
        String password = r.query.containsKey("password") ? r.query.get("password") : str(body, "password");
        JsonObject user = findUser(username);
        if (user == null || password == null || !password.equals(str(user, "password"))) {
            throw fail(401, "Unauthorized", "Invalid username or password");
        }
        if (integer(user, "blocked") == 1) {
            throw fail(401, "Unauthorized", "This account has been blocked");
        }
        user.addProperty("lastLoginDate", System.currentTimeMillis());
        JsonObject res = tokens(integer(user, "id"), "Login successful");
        res.add("user", userOut(user));
        return Response.json(200, res);
    }

    private Response refreshToken(Request r) {
        Integer userId = refreshTokens.get(r.header("Refresh-Token"));
        if (userId == null || user(userId) == null) {
            throw fail(401, "Unauthorized", "Invalid refresh token");
        }
        return Response.json(200, tokens(userId, "Token refreshed"));
    }

    private JsonObject tokens(int userId, String message) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new long[]{userId, System.currentTimeMillis() + BackendServer.getTokenTtlMs()});
        refreshTokens.put(refresh, userId);
        JsonObject res = ok(message);
        res.addProperty("accessToken", access);
        res.addProperty("refreshToken", refresh);
        return res;
    }

    private Response passwordReset(Request r) {
        String who = r.query.get("email");
        JsonObject user = findUser(who);
        if (user == null) {
            throw fail(404, "Not Found", "No account found for " + who);
        }
        user.addProperty("password", temporaryPassword);
        user.addProperty("passwordChanged", 0);
        return Response.json(200, ok("A temporary password has been sent to " + who));
    }

    private Response passwordChange(Request r) {
        JsonObject me = auth(r);
        JsonObject body = body(r);
        String password = str(body, "password");
        if (!str(me, "password").equals(str(body, "oldPassword"))) {
            throw fail(400, "Bad Request", "The old password is not correct");
        }
        if (password == null || password.isEmpty() || !password.equals(str(body, "confirmPassword"))) {
            throw fail(400, "Bad Request", "The new password and its confirmation do not match");
        }
        me.addProperty("password", password);
        me.addProperty("passwordChanged", 1);
        return Response.json(200, ok("Password changed successfully"));
    }

    private Response smsCode(Request r) {
        auth(r);
        return Response.json(200, ok(String.format("%04d", random.nextInt(10000))));
    }

    private Response verifyMobile(Request r) {
        auth(r).addProperty("mobileVerified", 1);
        return Response.json(200, ok("Mobile number verified"));
    }

    private Response customerSignup(Request r) {
        JsonObject body = body(r);
        String mobile = firstNonNull(str(body, "mobile"), str(body, "mobileNo"), str(body, "phone"));
        JsonObject user = newUser("CUSTOMER", 5, str(body, "email"), mobile, str(body, "password"),
                str(body, "firstName"), str(body, "lastName"), null, null);
        return ok("Account created", array(userOut(user)));
    }

    private Response agentSignup(Request r) {
        JsonObject user = newUser("AGENT", 2, r.query.get("email"), r.query.get("mobileNo"), r.query.get("password"),
                r.query.get("firstName"), r.query.get("lastName"), r.query.get("address"), r.query.get("altMobileNo"));
        user.addProperty("profileImage", saveUpload("profile", integer(user, "id"), filePart(r, "agentProfilePicture")));
        return ok("Agent account created", array(userOut(user)));
    }

    private Response agentCreate(Request r) {
        JsonObject me = auth(r);
        int roleId = parseInt(r.query.get("roleId"), 2);
        JsonObject user = newUser("AGENT", roleId, r.query.get("email"), r.query.get("mobileNo"), temporaryPassword,
                r.query.get("firstName"), r.query.get("lastName"), r.query.get("address"), r.query.get("altMobileNo"));
        user.addProperty("isSuperAgent", parseInt(r.query.get("isSuperAgent"), 0));
        user.addProperty("isSubSuperAgent", parseInt(r.query.get("isSubSuperAgent"), roleId == 4 ? 1 : 0));
        user.addProperty("superAgentId", parseInt(r.query.get("superAgentId"), integer(me, "id")));
        user.addProperty("createdByUserId", integer(me, "id"));
        user.addProperty("passwordChanged", 0);
        user.addProperty("profileImage", saveUpload("profile", integer(user, "id"), filePart(r, "agentProfilePicture")));
        return ok("Agent created", array(userOut(user)));
    }

    private JsonObject newUser(String userType, int roleId, String email, String mobile, String password,
                               String firstName, String lastName, String address, String altMobileNo) {
        if (isBlank(mobile) || isBlank(password)) {
            throw fail(400, "Bad Request", "Mobile number and password are required");
        }
        if ((!isBlank(email) && findUser(email) != null) || findUser(mobile) != null) {
            throw fail(409, "Conflict", "An account with this email or mobile number already exists");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId(users));
        user.addProperty("firstName", firstName);
        user.addProperty("lastName", lastName);
        user.addProperty("email", email);
        user.addProperty("mobile", mobile);
        user.addProperty("altMobileNo", altMobileNo);
        user.addProperty("address", address);
        user.addProperty("userType", userType);
        user.add("role", role(roleId));
        user.addProperty("walletBalance", 0);
        user.addProperty("walletCommissionBalance", 0);
        user.addProperty("isSuperAgent", 0);
        user.addProperty("isSubSuperAgent", 0);
        user.addProperty("passwordChanged", 1);
        user.addProperty("mobileVerified", 0);
        user.addProperty("blocked", 0);
        user.addProperty("active", 1);
        user.addProperty("deleted", 0);
        user.addProperty("superAgentId", 0);
        user.addProperty("createdByUserId", 0);
        user.addProperty("createdDate", System.currentTimeMillis());
        user.addProperty("password", password);
        users.add(user);
        return user;
    }

    private Response customerUpdate(Request r, String userId) {
        auth(r);
        JsonObject user = requiredUser(userId);
        JsonObject body = body(r);
        copy(body, "email", user, "email");
        copy(body, "firstName", user, "firstName");
        copy(body, "lastName", user, "lastName");
        copy(body, "mobile", user, "mobile");
        copy(body, "mobileNo", user, "mobile");
        return ok("Profile updated", array(userOut(user)));
    }

    private Response agentUpdate(Request r, String userId) {
        auth(r);
        JsonObject user = requiredUser(userId);
        JsonObject body = body(r);
        copy(body, "firstName", user, "firstName");
        copy(body, "lastName", user, "lastName");
        copy(body, "address", user, "address");
        copy(body, "altMobileNo", user, "altMobileNo");
        copy(body, "mobileNo", user, "mobile");
        copy(body, "email", user, "email");
        JsonObject role = role(integer(body, "roleId"));
        if (role != null) {
            user.add("role", role);
        }
        return ok("Profile updated", array(userOut(user)));
    }

    private Response rolesList(Request r) {
        auth(r);
        JsonArray data = new JsonArray();
        roles.forEach(role -> data.add(role.deepCopy()));
        return ok("Roles", data);
    }

    private Response agentList(Request r) {
        JsonObject me = auth(r);
        int superAgentId = parseInt(r.query.get("superAgentId"), integer(me, "id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : users) {
            if (integer(user, "superAgentId") == superAgentId) {
                rows.add(userOut(user));
            }
        }
        return ok("Agents", page(rows, r));
    }

    private Response statusChange(Request r, String userId, String status) {
        auth(r);
        JsonObject user = requiredUser(userId);
        if (status.equalsIgnoreCase("block")) {
            user.addProperty("blocked", 1);
            return Response.json(200, ok("User blocked"));
        }
        if (status.equalsIgnoreCase("unblock")) {
            user.addProperty("blocked", 0);
            return Response.json(200, ok("User unblocked"));
        }
        throw fail(400, "Bad Request", "Unknown status " + status);
    }

    // ---- Money

    private Response transactionId(Request r) {
        if (!isBlank(r.header("Authorization"))) {
            auth(r);
        }
        JsonObject item = new JsonObject();
        item.addProperty("transactionId", newTransactionId());
        return ok("Transaction id", array(item));
    }

    private Response agentRecharge(Request r) {
        JsonObject me = auth(r);
        JsonObject body = body(r);
        JsonObject row = agentSale(me, integer(body, "networkId"), dbl(body, "amount"), str(body, "receiverMsisdn"),
                str(body, "fromWallet"), r.query.get("channel"), null);
        return ok("Recharge successful", array(row));
    }

    private Response agentBuyData(Request r) {
        JsonObject me = auth(r);
        JsonObject body = body(r);
        JsonObject product = product(integer(body, "networkId"), integer(body, "productId"));
        JsonObject row = agentSale(me, integer(body, "networkId"), dbl(product, "amount"), str(body, "receiverMsisdn"),
                str(body, "fromWallet"), r.query.get("channel"), product);
        return ok("Data purchase successful", array(row));
    }

    /** Rows of the uploaded file are "receiverMsisdn,amount,networkId"; each is carried out on its own. */
    private Response bulkRecharge(Request r) {
        JsonObject me = auth(r);
        Part file = filePart(r, "rechargeFile");
        String fromWallet = r.query.get("fromWallet");
        JsonArray results = new JsonArray();
        if (file != null) {
            boolean first = true;
            for (String line : new String(file.content, StandardCharsets.UTF_8).split("\\r?\\n")) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] cols = line.split(",");
                for (int i = 0; i < cols.length; i++) {
                    cols[i] = cols[i].trim();
                }
                boolean header = first && (cols.length < 2 || !cols[1].matches("-?[0-9.]+"));
                first = false;
                if (header) {
                    continue;
                }
                JsonObject dto = new JsonObject();
                dto.addProperty("receiverMsisdn", cols[0]);
                dto.addProperty("fromWallet", fromWallet);
                JsonObject response = new JsonObject();
                try {
                    double amount = Double.parseDouble(cols[1]);
                    int networkId = Integer.parseInt(cols[2]);
                    dto.addProperty("amount", (long) amount);
                    dto.addProperty("networkId", networkId);
                    if (amount != Math.rint(amount)) {
                        throw fail(412, "Precondition Failed", "Amounts must be whole naira");
                    }
                    JsonObject row = agentSale(me, networkId, amount, cols[0], fromWallet, r.query.get("channel"), null);
                    response.addProperty("status", "200");
                    response.addProperty("message", "Recharge successful");
                    response.addProperty("transactionId", str(row, "transactionId"));
                } catch (Fail f) {
                    response.addProperty("status", "412");
                    response.addProperty("message", str(f.body, "message"));
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    response.addProperty("status", "412");
                    response.addProperty("message", "Each line must be receiverMsisdn,amount,networkId");
                }
                response.addProperty("timestamp", timestamp());
                JsonObject result = new JsonObject();
                result.add("dto", dto);
                result.add("response", response);
                results.add(result);
            }
        }
        if (results.size() == 0) {
            throw fail(402, "Payment Required", "The file holds no recharge rows");
        }
        return Response.json(200, results);
    }

    private Response cardRecharge(Request r, int userId) {
        JsonObject body = body(r);
        JsonObject row = cardSale(userId, body, dbl(body, "amount"), r.query.get("channel"), null);
        return ok("Recharge successful", array(row));
    }

    private Response cardBuyData(Request r, int userId) {
        JsonObject body = body(r);
        JsonObject product = product(integer(body, "networkId"), integer(body, "productId"));
        JsonObject row = cardSale(userId, body, dbl(product, "amount"), r.query.get("channel"), product);
        return ok("Data purchase successful", array(row));
    }

    /** An agent's sale paid from the main or the commission wallet; earns commission by the agent's rate. */
    private JsonObject agentSale(JsonObject me, int networkId, double amount, String msisdn, String fromWallet,
                                 String channel, JsonObject product) {
        JsonObject network = activeNetwork(networkId, product != null);
        checkSale(amount, msisdn);
        String walletType = "WALLET_COMMISSION".equalsIgnoreCase(fromWallet) ? "WALLET_COMMISSION" : "WALLET_MAIN";
        String wallet = walletType.equals("WALLET_COMMISSION") ? "walletCommissionBalance" : "walletBalance";
        if (dbl(me, wallet) < amount) {
            throw fail(402, "Payment Required", "Insufficient wallet balance");
        }
        double commission = round2(amount * rate(integer(me, "id"), networkId, product != null ? "data" : "airtime") / 100);
        me.addProperty(wallet, num(round2(dbl(me, wallet) - amount)));
        me.addProperty("walletCommissionBalance", num(round2(dbl(me, "walletCommissionBalance") + commission)));
        JsonObject row = saleRow(integer(me, "id"), network, amount, commission, msisdn, channel, newTransactionId(), walletType, product);
        row.addProperty("agentWalletType", walletType);
        return row;
    }

    /** A customer's or guest's sale, paid by card before the call; refused unless that payment succeeded. */
    private JsonObject cardSale(int userId, JsonObject body, double amount, String channel, JsonObject product) {
        String paymentStatus = str(body, "status");
        if (!"successful".equalsIgnoreCase(paymentStatus)) {
            JsonObject error = errorBody(402, "Payment Required", "The card payment was not successful");
            error.add("data", new JsonArray());
            throw new Fail(402, error);
        }
        int networkId = integer(body, "networkId");
        JsonObject network = activeNetwork(networkId, product != null);
        checkSale(amount, str(body, "receiverMsisdn"));
        String transactionId = isBlank(str(body, "transactionId")) ? newTransactionId() : str(body, "transactionId");
        JsonObject row = saleRow(userId, network, amount, 0, str(body, "receiverMsisdn"), channel, transactionId,
                String.valueOf(integer(body, "paymentId")), product);
        row.addProperty("paymentId", integer(body, "paymentId"));
        row.addProperty("cardPaymentStatus", paymentStatus);
        return row;
    }

    private void checkSale(double amount, String msisdn) {
        if (amount <= 0) {
            throw fail(400, "Bad Request", "The amount must be greater than zero");
        }
        if (isBlank(msisdn)) {
            throw fail(400, "Bad Request", "The receiver's number is required");
        }
    }

    private JsonObject saleRow(int userId, JsonObject network, double amount, double commission, String msisdn,
                               String channel, String transactionId, String paymentRef, JsonObject product) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(transactions));
        row.addProperty("userId", userId);
        row.addProperty("transactionId", transactionId);
        row.addProperty("paymentRef", paymentRef);
        row.addProperty("networkId", integer(network, "id"));
        row.addProperty("networkName", str(network, "networkName"));
        row.addProperty("networkCodeName", str(network, "networkCodeName"));
        row.addProperty("toMsisdn", msisdn);
        row.addProperty("amount", num(amount));
        row.addProperty("commission", num(commission));
        row.addProperty("transactionType", product != null ? "DATA_TRANSFER" : "AIRTIME_TRANSFER");
        if (product != null) {
            row.addProperty("productId", integer(product, "id"));
        }
        row.addProperty("status", 1);
        row.addProperty("paymentStatus", 1);
        row.addProperty("channel", channel);
        row.addProperty("description", product != null ? str(product, "name") + " sent to " + msisdn
                : str(network, "networkName") + " airtime sent to " + msisdn);
        row.addProperty("createdDate", System.currentTimeMillis());
        transactions.add(row);
        return row;
    }

    private Response selfFund(Request r) {
        JsonObject me = auth(r);
        JsonObject body = body(r);
        if (!"successful".equalsIgnoreCase(str(body, "status"))) {
            throw fail(402, "Payment Required", "The card payment was not successful");
        }
        double amount = dbl(body, "amount");
        if (amount <= 0) {
            throw fail(400, "Bad Request", "The amount must be greater than zero");
        }
        me.addProperty("walletBalance", num(round2(dbl(me, "walletBalance") + amount)));
        String transactionId = isBlank(str(body, "transactionId")) ? newTransactionId() : str(body, "transactionId");
        JsonObject row = walletRow(integer(me, "id"), integer(me, "id"), "AGENT", "WALLET", "WALLET_FUNDING", amount,
                transactionId, r.query.get("channel"), "Wallet funded by card");
        row.addProperty("paymentRef", str(body, "transactionRef"));
        row.addProperty("paymentId", integer(body, "paymentId"));
        return ok("Wallet funded successfully", array(row));
    }

    private JsonObject walletRow(int fromId, int toId, String fromType, String toType, String transactionType,
                                 double amount, String transactionId, String channel, String description) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(walletTransactions));
        row.addProperty("fromId", fromId);
        row.addProperty("toId", toId);
        row.addProperty("fromType", fromType);
        row.addProperty("toType", toType);
        row.addProperty("transactionType", transactionType);
        row.addProperty("transactionId", transactionId);
        row.addProperty("amount", num(amount));
        row.addProperty("status", 1);
        row.addProperty("channel", channel);
        row.addProperty("description", description);
        row.addProperty("createdDate", System.currentTimeMillis());
        walletTransactions.add(row);
        return row;
    }

    private Response paymentModes(Request r) {
        auth(r);
        return ok("Payment modes", paymentModes.deepCopy());
    }

    private Response fundRequest(Request r) {
        JsonObject me = auth(r);
        double amount = Double.parseDouble(String.valueOf(r.query.get("amount")).replace(",", "").trim());
        if (amount <= 0) {
            throw fail(400, "Bad Request", "The amount must be greater than zero");
        }
        long now = System.currentTimeMillis();
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(fundRequests));
        row.addProperty("userId", integer(me, "id"));
        row.addProperty("amount", num(amount));
        row.addProperty("balance", num(dbl(me, "walletBalance")));
        row.addProperty("depositorName", r.query.get("depositorName"));
        row.addProperty("paymentMode", r.query.get("paymentMode"));
        row.addProperty("referenceId", r.query.get("referenceId"));
        row.addProperty("paymentDate", r.query.get("paymentDate") == null ? now : Long.parseLong(r.query.get("paymentDate")));
        row.addProperty("mobileNo", str(me, "mobile"));
        row.addProperty("email", str(me, "email"));
        row.addProperty("firstName", str(me, "firstName"));
        row.addProperty("lastName", str(me, "lastName"));
        row.addProperty("proofOfPayment", saveUpload("proof", integer(row, "id"), filePart(r, "proofOfPayment")));
        row.addProperty("status", 0);
        row.addProperty("createdDate", now);
        fundRequests.add(row);
        return ok("Fund request placed", array(row));
    }

    private Response fundAgentWallet(Request r) {
        JsonObject me = auth(r);
        JsonObject body = body(r);
        JsonObject agent = requiredUser(String.valueOf(integer(body, "userId")));
        double amount = dbl(body, "amount");
        if (amount <= 0) {
            throw fail(400, "Bad Request", "The amount must be greater than zero");
        }
        if (dbl(me, "walletBalance") < amount) {
            throw fail(402, "Payment Required", "Insufficient wallet balance");
        }
        me.addProperty("walletBalance", num(round2(dbl(me, "walletBalance") - amount)));
        agent.addProperty("walletBalance", num(round2(dbl(agent, "walletBalance") + amount)));
        walletRow(integer(me, "id"), integer(agent, "id"), integer(me, "isSubSuperAgent") == 1 ? "SUB_SUPER_AGENT" : "SUPER_AGENT",
                "AGENT", "WALLET_TRANSFER", amount, newTransactionId(), null,
                "Wallet funded by " + str(me, "firstName") + " " + str(me, "lastName"));
        return Response.json(200, ok("Wallet funded successfully"));
    }

    private Response freezeList(Request r, String userId) {
        auth(r);
        int agentId = Integer.parseInt(userId);
        String status = r.query.get("status");
        JsonArray data = new JsonArray();
        for (JsonObject freeze : freezes) {
            if (integer(freeze, "agentId") == agentId && (status == null || integer(freeze, "status") == Integer.parseInt(status))) {
                data.add(freeze.deepCopy());
            }
        }
        return ok("Account freezes", data);
    }

    /** Pays an open freeze from the agent's main wallet and closes it. */
    private Response unfreeze(Request r, String freezeId) {
        auth(r);
        JsonObject freeze = null;
        for (JsonObject item : freezes) {
            if (integer(item, "id") == Integer.parseInt(freezeId) && integer(item, "status") == 0) {
                freeze = item;
            }
        }
        if (freeze == null) {
            throw fail(404, "Not Found", "No open account freeze " + freezeId);
        }
        JsonObject agent = requiredUser(String.valueOf(integer(freeze, "agentId")));
        double amount = dbl(freeze, "amount");
        if (dbl(agent, "walletBalance") < amount) {
            throw fail(402, "Payment Required", "Insufficient wallet balance");
        }
        agent.addProperty("walletBalance", num(round2(dbl(agent, "walletBalance") - amount)));
        freeze.addProperty("status", 1);
        freeze.addProperty("updatedDate", System.currentTimeMillis());
        walletRow(integer(agent, "id"), 0, "WALLET", "ADMIN", "ACCOUNT_UNFREEZE", amount, newTransactionId(), null,
                "Account freeze paid: " + str(freeze, "reason"));
        return ok("Account unfrozen", array(freeze.deepCopy()));
    }

    // ---- Networks and commissions

    private Response networkList(boolean withProducts) {
        JsonArray data = new JsonArray();
        for (JsonObject network : networks) {
            JsonObject item = network.deepCopy();
            item.remove("airtimeCommission");
            item.remove("dataCommission");
            if (!withProducts) {
                item.remove("products");
            }
            data.add(item);
        }
        return ok("Networks", data);
    }

    private JsonArray configs(int userId, String type) {
        JsonArray data = new JsonArray();
        for (JsonObject network : networks) {
            JsonObject item = new JsonObject();
            item.addProperty("networkId", integer(network, "id"));
            item.addProperty("networkName", str(network, "networkName"));
            item.addProperty("commission", num(rate(userId, integer(network, "id"), type)));
            data.add(item);
        }
        return data;
    }

    private Response userConfigs(Request r, String userId, String type) {
        JsonObject me = auth(r);
        JsonObject item = new JsonObject();
        item.add("config", configs(integer(requiredUser(userId), "id"), type));
        item.add("superConfig", configs(integer(me, "id"), type));
        return ok("Commission", array(item));
    }

    private Response setCommission(Request r, String type) {
        JsonObject me = auth(r);
        type = type.toLowerCase();
        if (!type.equals("airtime") && !type.equals("data")) {
            throw fail(404, "Not Found", "No endpoint " + r.method + " /" + r.path());
        }
        JsonObject body = body(r);
        int networkId = integer(body, "networkId");
        if (network(networkId) == null) {
            throw fail(400, "Bad Request", "Unknown network " + networkId);
        }
        JsonObject agent = requiredUser(String.valueOf(integer(body, "userId")));
        double commission = dbl(body, "agentCommission");
        double own = rate(integer(me, "id"), networkId, type);
        if (commission < 0 || commission > own) {
            throw fail(400, "Bad Request", "The commission must be between 0 and your own commission of " + num(own));
        }
        JsonObject config = null;
        for (JsonObject item : commissionConfigs) {
            if (integer(item, "userId") == integer(agent, "id") && integer(item, "networkId") == networkId && type.equals(str(item, "type"))) {
                config = item;
            }
        }
        if (config == null) {
            config = new JsonObject();
            config.addProperty("userId", integer(agent, "id"));
            config.addProperty("networkId", networkId);
            config.addProperty("type", type);
            commissionConfigs.add(config);
        }
        config.addProperty("commission", num(commission));
        return Response.json(200, ok("Commission configured"));
    }

    /** A user's commission rate in percent: their own configuration, else the network's. */
    private double rate(int userId, int networkId, String type) {
        for (JsonObject item : commissionConfigs) {
            if (integer(item, "userId") == userId && integer(item, "networkId") == networkId && type.equals(str(item, "type"))) {
                return dbl(item, "commission");
            }
        }
        JsonObject network = network(networkId);
        return network == null ? 0 : dbl(network, type + "Commission");
    }

    private JsonObject activeNetwork(int networkId, boolean data) {
        JsonObject network = network(networkId);
        if (network == null || integer(network, data ? "isDataActive" : "isAirtimeActive") != 1) {
            throw fail(400, "Bad Request", "The network is not available for " + (data ? "data" : "airtime"));
        }
        return network;
    }

    private JsonObject product(int networkId, int productId) {
        JsonObject network = network(networkId);
        if (network != null && network.has("products")) {
            for (JsonElement element : network.getAsJsonArray("products")) {
                if (integer(element.getAsJsonObject(), "id") == productId) {
                    return element.getAsJsonObject();
                }
            }
        }
        throw fail(400, "Bad Request", "Unknown data product " + productId);
    }

    // ---- Reports

    private Response statistics(Request r, String userId) {
        auth(r);
        int id = Integer.parseInt(userId);
        int successful = 0;
        int failed = 0;
        int pending = 0;
        int all = 0;
        for (JsonObject row : transactions) {
            if (integer(row, "userId") == id) {
                all++;
                int status = integer(row, "status");
                if (status == 1) successful++;
                else if (status == 0) failed++;
                else pending++;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("successfulNonWalletTransactions", successful);
        item.addProperty("failedNonWalletTransactions", failed);
        item.addProperty("pendingNonWalletTransactions", pending);
        item.addProperty("nonWalletTransactions", all);
        return ok("Transaction statistics", array(item));
    }

    private Response recentTransactions(Request r, String userId) {
        auth(r);
        int id = Integer.parseInt(userId);
        List<JsonObject> rows = newestFirst(transactions, row -> integer(row, "userId") == id);
        JsonObject item = new JsonObject();
        item.add("content", toArray(rows.subList(0, Math.min(rows.size(), parseInt(r.query.get("pageSize"), rows.size())))));
        item.addProperty("totalElements", rows.size());
        return ok("Recent transactions", array(item));
    }

    private Response transactionReport(Request r, String userId, String durationType) {
        auth(r);
        int id = Integer.parseInt(userId);
        Predicate<JsonObject> period = period(r, durationType, "startDateTimestamp", "endDateTimestamp");
        String status = r.query.get("status");
        return ok("Transactions", page(newestFirst(transactions, row -> integer(row, "userId") == id
                && period.test(row) && statusMatches(row, status)), r));
    }

    private Response transactionsByStatusAndType(Request r, String userId) {
        auth(r);
        int id = Integer.parseInt(userId);
        String type = r.query.get("transactionType");
        String status = r.query.get("status");
        return ok("Transactions", page(newestFirst(transactions, row -> integer(row, "userId") == id
                && (isBlank(type) || type.equalsIgnoreCase(str(row, "transactionType"))) && statusMatches(row, status)), r));
    }

    private Response walletReport(Request r, String userId, String durationType) {
        auth(r);
        int id = Integer.parseInt(userId);
        Predicate<JsonObject> period = period(r, durationType, "startDateTimestamp", "endDateTimestamp");
        String status = r.query.get("status");
        return ok("Wallet transactions", page(newestFirst(walletTransactions, row -> (integer(row, "fromId") == id
                || integer(row, "toId") == id) && period.test(row) && statusMatches(row, status)), r));
    }

    private Response fundRequestReport(Request r, String userId, boolean range) {
        auth(r);
        int id = Integer.parseInt(userId);
        Predicate<JsonObject> period = range ? period(r, "range", "startDate", "endDate")
                : period(r, r.query.getOrDefault("filterType", "week"), null, null);
        String status = r.query.get("status");
        return ok("Fund requests", page(newestFirst(fundRequests, row -> integer(row, "userId") == id
                && period.test(row) && statusMatches(row, status)), r));
    }

    /**
     * today: since local midnight; week: the last 7 days; month: the last 30 days; range: from the
     * start bound to the end of the end bound's day; the unfilled "{durationType}": everything.
     */
    private Predicate<JsonObject> period(Request r, String durationType, String startKey, String endKey) {
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        long from;
        long to = Long.MAX_VALUE;
        switch (durationType.toLowerCase()) {
            case "today":
                from = midnight(today);
                break;
            case "week":
                from = midnight(today.minusDays(6));
                break;
            case "month":
                from = midnight(today.minusDays(29));
                break;
            case "range":
                from = parseLong(r.query.get(startKey), 0);
                to = midnight(Instant.ofEpochMilli(parseLong(r.query.get(endKey), 0)).atZone(ZoneId.systemDefault()).toLocalDate().plusDays(1));
                break;
            case "{durationtype}":
                from = Long.MIN_VALUE;
                break;
            default:
                throw fail(400, "Bad Request", "Unknown duration type " + durationType);
        }
        long start = from;
        long end = to;
        return row -> lng(row, "createdDate") >= start && lng(row, "createdDate") < end;
    }

    /** Status 2 or none means all; otherwise the row's status code must equal it. */
    private static boolean statusMatches(JsonObject row, String status) {
        return isBlank(status) || status.trim().equals("2") || integer(row, "status") == Integer.parseInt(status.trim());
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (filter.test(row)) {
                result.add(row);
            }
        }
        result.sort(Comparator.comparingLong((JsonObject row) -> lng(row, "createdDate")).reversed());
        return result;
    }

    /** data[0] = {content, totalElements}; offset is the page number, pageSize its size. */
    private static JsonArray page(List<JsonObject> rows, Request r) {
        int size = parseInt(r.query.get("pageSize"), 0);
        if (size <= 0) {
            size = Math.max(rows.size(), 1);
        }
        int from = Math.min(rows.size(), parseInt(r.query.get("offset"), 0) * size);
        JsonObject item = new JsonObject();
        item.add("content", toArray(rows.subList(from, Math.min(rows.size(), from + size))));
        item.addProperty("totalElements", rows.size());
        return array(item);
    }

    // ---- Pages and files

    /** The store listing: every ".hAyfc .htlgb" element holds the listed version. */
    private Response storePage(Request r) {
        if (!storePackage.equals(r.query.get("id"))) {
            return new Response(404, "text/html; charset=utf-8", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String version = BackendServer.getStoreVersion() != null ? BackendServer.getStoreVersion() : storeVersion;
        String[] labels = {"Updated", "Size", "Installs", "Current Version", "Requires Android", "Content Rating",
                "In-app Products", "Current Version", "Offered By", "Developer"};
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>Lilly - Apps on Google Play</title></head><body>"
                + "<h1>Lilly</h1><div class=\"IxB2fe\">");
        for (String label : labels) {
            html.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(label)
                    .append("</div><span class=\"htlgb\">").append(version).append("</span></div>");
        }
        html.append("</div></body></html>");
        return new Response(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Response file(Part part) {
        String type = part.contentType;
        if (type == null || type.contains("*")) {
            String name = part.fileName == null ? "" : part.fileName.toLowerCase();
            type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                    : "application/octet-stream";
        }
        return new Response(200, type, part.content);
    }

    private String saveUpload(String folder, int id, Part part) {
        if (part == null || part.content.length == 0) {
            return null;
        }
        String name = part.fileName == null ? "" : part.fileName;
        int dot = name.lastIndexOf('.');
        String path = "uploads/" + folder + "/" + id + (dot >= 0 ? name.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "");
        files.put(path, part);
        return path;
    }

    private static Part filePart(Request r, String name) {
        Part part = r.parts().get(name);
        if (part == null) {
            for (Part candidate : r.parts().values()) {
                if (candidate.fileName != null) {
                    return candidate;
                }
            }
        }
        return part;
    }

    // ---- Helpers

    /** The user of a valid, unexpired access token, else the "TK_400" answer. */
    private JsonObject auth(Request r) {
        long[] session = accessTokens.get(r.header("Authorization"));
        JsonObject user = session == null || session[1] < System.currentTimeMillis() ? null : user((int) session[0]);
        if (user == null) {
            JsonObject body = errorBody(401, "TK_400", "TK_400");
            throw new Fail(401, body);
        }
        return user;
    }

    private JsonObject findUser(String username) {
        if (isBlank(username)) {
            return null;
        }
        String phone = phone(username);
        for (JsonObject user : users) {
            if (username.trim().equalsIgnoreCase(str(user, "email")) || (!phone.isEmpty() && phone.equals(phone(str(user, "mobile"))))) {
                return user;
            }
        }
        return null;
    }

    /** Digits only, with +234 / 234 turned into the local leading 0. */
    private static String phone(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        return digits.startsWith("234") && digits.length() == 13 ? "0" + digits.substring(3) : digits;
    }

    private JsonObject user(int id) {
        for (JsonObject user : users) {
            if (integer(user, "id") == id) {
                return user;
            }
        }
        return null;
    }

    private JsonObject requiredUser(String id) {
        JsonObject user = user(Integer.parseInt(id));
        if (user == null) {
            throw fail(404, "Not Found", "No user " + id);
        }
        return user;
    }

    private static JsonObject userOut(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private JsonObject role(int id) {
        for (JsonObject role : roles) {
            if (integer(role, "id") == id) {
                return role.deepCopy();
            }
        }
        return null;
    }

    private JsonObject network(int id) {
        for (JsonObject network : networks) {
            if (integer(network, "id") == id) {
                return network;
            }
        }
        return null;
    }

    private static String newTransactionId() {
        return String.format("LLY%d%04d", System.currentTimeMillis(), SEQUENCE.incrementAndGet() % 10000);
    }

    private static int nextId(List<JsonObject> rows) {
        int max = 0;
        for (JsonObject row : rows) {
            max = Math.max(max, integer(row, "id"));
        }
        return max + 1;
    }

    private static void stamp(JsonObject row, long now) {
        if (row.has("minutesAgo")) {
            row.addProperty("createdDate", now - lng(row, "minutesAgo") * 60_000L);
            row.remove("minutesAgo");
        }
    }

    private static long midnight(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static JsonObject errorBody(int code, String error, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", String.valueOf(code));
        body.addProperty("error", error);
        body.addProperty("message", message);
        body.addProperty("timestamp", timestamp());
        return body;
    }

    private static String timestamp() {
        return OffsetDateTime.now().withNano(0).toString();
    }

    private static Fail fail(int code, String error, String message) {
        return new Fail(code, errorBody(code, error, message));
    }

    private static JsonObject ok(String message) {
        JsonObject res = new JsonObject();
        res.addProperty("status", "200");
        res.addProperty("message", message);
        return res;
    }

    private static Response ok(String message, JsonArray data) {
        JsonObject res = ok(message);
        res.add("data", data);
        return Response.json(200, res);
    }

    private static JsonArray array(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> rows = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement element : seed.getAsJsonArray(key)) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject body(Request r) {
        String text = r.bodyText().trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static void copy(JsonObject from, String fromKey, JsonObject to, String toKey) {
        if (from.has(fromKey) && !from.get(fromKey).isJsonNull()) {
            to.add(toKey, from.get(fromKey).deepCopy());
        }
    }

    /** The wildcards of pattern ("*" = one path segment) if the request matches it, else null. */
    private static String[] match(Request r, String method, String pattern) {
        String[] parts = pattern.split("/");
        if (!r.method.equalsIgnoreCase(method) || parts.length != r.segments.size()) {
            return null;
        }
        List<String> wildcards = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("*")) {
                wildcards.add(r.segments.get(i));
            } else if (!parts[i].equals(r.segments.get(i))) {
                return null;
            }
        }
        return wildcards.toArray(new String[0]);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** Whole values as integers, so the app's int fields parse them. */
    private static Number num(double value) {
        return value == Math.rint(value) && Math.abs(value) < 1e15 ? (Number) (long) value : (Number) value;
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static int parseInt(String text, int fallback) {
        return isBlank(text) ? fallback : Integer.parseInt(text.trim());
    }

    private static long parseLong(String text, long fallback) {
        return isBlank(text) ? fallback : Long.parseLong(text.trim());
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    @SafeVarargs
    private static <T> T firstNonNull(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /** An error answer: HTTP code and its JSON body. */
    static class Fail extends RuntimeException {
        final int code;
        final JsonObject body;

        Fail(int code, JsonObject body) {
            super(str(body, "message"));
            this.code = code;
            this.body = body;
        }
    }
}
