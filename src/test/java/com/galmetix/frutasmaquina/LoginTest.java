package com.galmetix.frutasmaquina;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void arrancaEnElLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        assertNotNull(login.findViewById(R.id.etCorreoLogin));
        assertFalse(login.getActionBar().isShowing());
    }
}
