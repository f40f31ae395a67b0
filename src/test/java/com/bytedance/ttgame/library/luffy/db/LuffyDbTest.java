package com.bytedance.ttgame.library.luffy.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LuffyDbTest {

    @Retention(RetentionPolicy.RUNTIME)
    @interface PrimaryKey {
    }

    static class Account {
        @PrimaryKey
        long userId;
        long loginTime;
        String channel;

        Account(long userId, long loginTime, String channel) {
            this.userId = userId;
            this.loginTime = loginTime;
            this.channel = channel;
        }
    }

    @Test
    public void objectsReplacedByKeyFilteredOrderedAndDeleted() {
        e.a.a(RuntimeEnvironment.getApplication());
        d<Account> accounts = new d<>(Account.class);
        accounts.a(new Account(1, 10, "qoo"));
        accounts.a(new Account(2, 30, "qoo"));
        accounts.a(new Account(3, 20, "other"));
        accounts.a(new Account(1, 40, "qoo"));

        List<Account> history = accounts.b().a("loginTime", true).c();
        assertEquals(3, history.size());
        assertEquals(1, history.get(0).userId);
        assertEquals(3, history.get(2).userId);
        assertEquals(2, accounts.b().a(Collections.singletonMap("channel", "qoo")).c().size());

        assertEquals(1, accounts.b(new Account(2, 0, null)));
        assertEquals(0, accounts.b(new Account(2, 0, null)));
        assertEquals(2, accounts.b().c().size());
    }
}
