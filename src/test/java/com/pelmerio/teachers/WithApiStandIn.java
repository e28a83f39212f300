package com.pelmerio.teachers;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

/** Tests against the API stand-in: started before each test on a free port, stopped after. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithApiStandIn {
    protected ApiServer api;
    protected Application app;

    @Before
    public void startApiStandIn() {
        api = TestSupport.startApi();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopApiStandIn() throws Exception {
        TestSupport.stopApi(api);
    }
}
