package com.galmetix.frutasmaquina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Login.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    private DocumentSnapshot usuario() {
        return FirebaseFirestore.getInstance().collection("datos").document(prefs().getString("id", null)).get().getResult();
    }

    private View boton(Activity activity, int indice) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(indice);
    }

    private String siguiente(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private Login iniciar() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    private void entrar(Login login, String correo) {
        ((EditText) login.findViewById(R.id.etCorreoLogin)).setText(correo);
        boton(login, 1).performClick();
    }

    @Test
    public void arrancaEnElLogin() {
        Login login = iniciar();

        assertNotNull(login.findViewById(R.id.etCorreoLogin));
        assertFalse(login.getActionBar().isShowing());
    }

    @Test
    public void registraSoloCorreosValidos() {
        Login login = iniciar();
        for (String correo : new String[] {"ana.correo.com", "a@b.co"}) {
            entrar(login, correo);
            assertEquals("You must type a valid email", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(prefs().contains("id"));
        assertNull(shadowOf(login).getNextStartedActivity());

        entrar(login, "ana@correo.com");
        assertEquals("Se registro correctamente", ShadowToast.getTextOfLatestToast());
        assertEquals("ana@correo.com", prefs().getString("email", null));
        assertEquals("0", prefs().getString("inicio", null));
        assertEquals("ana@correo.com", usuario().getString("email"));
        assertEquals("", usuario().getString("address"));
        assertEquals("0.00000000", usuario().getString("balance"));
        assertEquals("", usuario().getString("info"));
        assertEquals(MainActivity.class.getName(), siguiente(login));
    }

    @Test
    public void usuarioQueVuelve() throws Exception {
        File archivo = new File("/data/data/com.galmetix.frutasmaquina/shared_prefs/MyPrefs.xml");
        archivo.getParentFile().mkdirs();
        archivo.createNewFile();
        try {
            prefs().edit().putString("email", "").commit();
            Login login = iniciar();
            assertEquals("The field is empty", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());

            entrar(login, "ana@correo.com");
            assertEquals(MainActivity.class.getName(), siguiente(login));
            assertEquals(MainActivity.class.getName(), siguiente(iniciar()));
        } finally {
            archivo.delete();
        }
    }
}
