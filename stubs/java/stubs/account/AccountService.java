/* Stand-in for the account/billing service and WeChat sign-in: they are not rebuilt; this plain
 * stand-in keeps accounts in memory (forgotten when the process ends). It logs a user ID in, knows
 * the sessions it gave, forgets a deleted account, and answers every payment unpaid. */
package stubs.account;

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

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final Map<String, String> SESSIONS = new HashMap<>();

    private AccountService() {
    }

    private static Account account(String userId) {
        Account account = ACCOUNTS.get(userId);
        if (account == null) {
            account = new Account(userId);
            ACCOUNTS.put(userId, account);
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
        SESSIONS.put(session, userId);
        return session;
    }

    /** The session's account, or null for a session this service did not give or has forgotten. */
    public static synchronized Account findUser(String session) {
        String userId = session == null ? null : SESSIONS.get(session);
        return userId == null ? null : ACCOUNTS.get(userId);
    }

    /** Forgets the account and every session of it. */
    public static synchronized void deleteAccount(String userId) {
        ACCOUNTS.remove(userId);
        Iterator<String> it = SESSIONS.values().iterator();
        while (it.hasNext()) {
            if (it.next().equals(userId)) {
                it.remove();
            }
        }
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
    }
}
