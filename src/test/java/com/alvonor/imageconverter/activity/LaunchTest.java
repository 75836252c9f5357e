package com.alvonor.imageconverter.activity;

import static com.alvonor.imageconverter.TestSupport.context;
import static com.alvonor.imageconverter.TestSupport.idleFor;
import static com.alvonor.imageconverter.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvonor.imageconverter.TestSupport;
import com.alvonor.imageconverter.utils.AppPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void firstLaunchGoesThroughDisclosureToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(2900);
        assertNull(nextStarted(splash));
        idleFor(200);
        Intent next = nextStarted(splash);
        assertEquals(DisclosureActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("Started " + SplashActivity.class.getSimpleName() + ", then " + next.getComponent().getShortClassName());
        idleFor(12000);
        assertNull("one next screen only", nextStarted(splash));

        DisclosureActivity disclosure = Robolectric.buildActivity(DisclosureActivity.class, next).setup().get();
        disclosure.findViewById(com.alvonor.imageconverter.R.id.btnAccept).performClick();
        assertTrue(AppPref.IsTermsAccept(context()));
        assertEquals(MainActivity.class.getName(), nextStarted(disclosure).getComponent().getClassName());
        assertTrue(disclosure.isFinishing());
    }
}
