/* Stand-in for the account/billing service and WeChat sign-in: they are not rebuilt; this plain
 * stand-in keeps its accounts and sessions in one file in the temporary folder. It logs a user ID
 * in, knows the sessions it gave, forgets a deleted account, and answers every payment unpaid. */
package stubs.account;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class AccountService {

    public static final class Account {
        public final String userId;
        public boolean byWx;
        public String nickName = "";
        public String img;
        public boolean vip;
        public String offTime = "";

        Account(String userId) {
            this.userId = userId;
        }
    }

    /** What the service keeps, as one JSON file. */
    private static final class Store {
        Map<String, Account> accounts = new HashMap<>();
        Map<String, String> sessions = new HashMap<>();
    }

    private static final File FILE = new File(System.getProperty("java.io.tmpdir"), "account-service.json");
    private static Store sStore;

    private AccountService() {
    }

    private static Store store() {
        if (sStore == null) {
            try (Reader in = new FileReader(FILE)) {
                sStore = new Gson().fromJson(in, Store.class);
            } catch (Exception e) {
                sStore = null;
            }
            if (sStore == null) {
                sStore = new Store();
            }
        }
        return sStore;
    }

    private static void save() {
        try (Writer out = new FileWriter(FILE)) {
            new Gson().toJson(sStore, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Account account(String userId) {
        Account account = store().accounts.get(userId);
        if (account == null) {
            account = new Account(userId);
            store().accounts.put(userId, account);
        }
        return account;
    }

    /** Logs the user in (WeChat or this device) and answers a new session. */
    public static synchronized String login(String userId, boolean byWx) {
        Account account = account(userId);
        account.byWx = byWx;
        account.nickName = byWx ? "微信用户" + userId.substring(Math.max(0, userId.length() - 4)) : "";
        account.img = null;
        String session = UUID.randomUUID().toString().replace("-", "");
        store().sessions.put(session, userId);
        save();
        return session;
    }

    /** The session's account, or null for a session this service did not give or has forgotten. */
    public static synchronized Account findUser(String session) {
        String userId = session == null ? null : store().sessions.get(session);
        return userId == null ? null : store().accounts.get(userId);
    }

    /** Forgets the account and every session of it. */
    public static synchronized void deleteAccount(String userId) {
        store().accounts.remove(userId);
        Iterator<String> it = store().sessions.values().iterator();
        while (it.hasNext()) {
            if (it.next().equals(userId)) {
                it.remove();
            }
        }
        save();
    }

    /** No billing here: every payment stays unpaid and nothing changes. */
    public static synchronized boolean pay(String session, String plan) {
        return false;
    }

    /** ONLY for tests: nothing in the app, a setting or a start calls it. Makes the user a member until offTime. */
    public static synchronized void markPaid(String userId, String offTime) {
        Account account = account(userId);
        account.vip = true;
        account.offTime = offTime;
        save();
    }
}
