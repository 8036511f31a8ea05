/*
 * Robolectric tests drive Login, MainActivity and Menu2Activity against the in-memory Firestore
 * stub, checking toasts, saved preferences, stored document fields, shown texts and which activity
 * each click starts. Helpers seed a user document with add and save its id under "id" in the Login
 * preferences before building MainActivity, so its fetch reads those values. billetera then clicks
 * the first menu child and builds Menu2Activity from the intent that was started. Buttons are
 * found by their index among the children of the layout root, so reordering views in a layout
 * breaks these tests.
 */
package com.galmetix.frutasmaquina;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Login.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    private DocumentSnapshot usuario() {
        // Re-reads the saved user's document on every call, so asserts see writes the screen under
        // test has made since.
        return FirebaseFirestore.getInstance().collection("datos").document(prefs().getString("id", null)).get().getResult();
    }

    private View boton(Activity activity, int indice) {
        // Child number indice of the layout root, the first child of the content frame; indexes
        // follow view order in each layout.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(indice);
    }

    private String siguiente(Activity activity) {
        // Takes the next started intent off the shadow's queue, so each call consumes one start;
        // when nothing was started, getComponent is called on null and throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Address and info are derived from balance so asserts can tell the fields apart, e.g.
     * "0.00070000" gives "L0.00070000" and "PAID 0.00070000"; commit stores the id before setup
     * runs onCreate.
     */
    private MainActivity principal(String balance) {
        Map<String, Object> datos = new HashMap<>();
        datos.put("balance", balance);
        datos.put("address", "L" + balance);
        datos.put("info", "PAID " + balance);
        prefs().edit().putString("id", FirebaseFirestore.getInstance().collection("datos").add(datos).getResult().getId()).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Menu2Activity billetera(String balance) {
        MainActivity main = principal(balance);
        boton(main, 0).performClick();
        // Built from the intent MainActivity started, so the wallet sees the static user fields
        // that were just loaded.
        return Robolectric.buildActivity(Menu2Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private Login iniciar() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    private void entrar(Login login, String correo) {
        ((EditText) login.findViewById(R.id.etCorreoLogin)).setText(correo);
        // The second child of the Login layout, which these tests use as the submit button.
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
        // A fresh registration saves email and inicio "0" locally and creates a document with
        // empty address and info and a zero balance written with eight decimals.
        assertEquals("ana@correo.com", prefs().getString("email", null));
        assertEquals("0", prefs().getString("inicio", null));
        assertEquals("ana@correo.com", usuario().getString("email"));
        assertEquals("", usuario().getString("address"));
        assertEquals("0.00000000", usuario().getString("balance"));
        assertEquals("", usuario().getString("info"));
        assertEquals(MainActivity.class.getName(), siguiente(login));
    }

    @Test
    public void usuarioQueVuelve() {
        // An email key already saved, here empty, makes Login check it at start: the empty-field
        // toast shows and nothing starts.
        prefs().edit().putString("email", "").commit();
        Login login = iniciar();
        assertEquals("The field is empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        entrar(login, "ana@correo.com");
        assertEquals(MainActivity.class.getName(), siguiente(login));
        // A Login built after a successful login goes straight to MainActivity without any input.
        assertEquals(MainActivity.class.getName(), siguiente(iniciar()));
    }

    @Test
    public void pantallaPrincipalCargaElUsuario() {
        MainActivity main = principal("0.00070000");
        // The stub task completes at once, so the static fields are already set when setup
        // returns.
        assertEquals(prefs().getString("id", null), MainActivity.idUsuario);
        assertEquals("0.00070000", MainActivity.balanceUser);
        assertEquals("L0.00070000", MainActivity.direccionUser);
        assertEquals("PAID 0.00070000", MainActivity.PaymentStatus);
        boton(main, 0).performClick();
        assertEquals(Menu2Activity.class.getName(), siguiente(main));
    }

    @Test
    public void billeteraSegunElSaldo() {
        Menu2Activity alta = billetera("0.00050000");
        assertEquals("0.00050000", texto(alta, R.id.tvBalancewithdraw));
        assertEquals("L0.00050000", texto(alta, R.id.tvWallet));
        assertEquals("You have more than 0.00030000 LTC", texto(alta, R.id.tvNextPayoutmsg1));
        assertEquals("You can withdraw", texto(alta, R.id.tvNextPayoutmsg2));
        assertEquals(View.VISIBLE, alta.findViewById(R.id.btnWithdraw).getVisibility());

        // Exactly 0.00030000 hides the withdraw button while 0.00050000 shows it, so the limit is
        // strictly greater than 0.00030000.
        Menu2Activity baja = billetera("0.00030000");
        assertEquals("Your current balance is 0.00030000 LTC", texto(baja, R.id.tvNextPayoutmsg1));
        assertEquals("We pay accounts with 0.00030000 LTC or more, every 2 Saturday.", texto(baja, R.id.tvNextPayoutmsg2));
        assertEquals(View.INVISIBLE, baja.findViewById(R.id.btnWithdraw).getVisibility());
        assertEquals("PAID 0.00030000", texto(baja, R.id.tvInfo));
    }

    @Test
    public void registraLaDireccion() {
        Menu2Activity billetera = billetera("0.00010000");
        // Index 6 of the wallet layout opens the address dialog, whose view is the EditText.
        boton(billetera, 6).performClick();
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialogo).getView()).setText("LnuevaDireccion");
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper so the write and the label update finish before the
        // asserts.
        ShadowLooper.idleMainLooper();
        assertEquals("LnuevaDireccion", usuario().getString("address"));
        assertEquals("LnuevaDireccion", texto(billetera, R.id.tvWallet));
    }

    @Test
    public void retiraElSaldo() {
        Menu2Activity billetera = billetera("0.00050000");
        View retirar = billetera.findViewById(R.id.btnWithdraw);
        Map<String, Map<String, Object>> documentos = FirebaseFirestore.getInstance().documents;
        String ruta = "datos/" + MainActivity.idUsuario;
        int antes = documentos.size();
        // An immutable copy makes the stub's set throw UnsupportedOperationException inside
        // putAll, so the withdraw write fails: no new document appears and the button stays
        // visible.
        documentos.put(ruta, Map.copyOf(documentos.get(ruta)));
        retirar.performClick();
        assertEquals(antes, documentos.size());
        assertEquals(View.VISIBLE, retirar.getVisibility());

        // Swapping in a mutable copy lets the same click succeed on the same screen, so this
        // checks the success path right after a failure.
        documentos.put(ruta, new HashMap<>(documentos.get(ruta)));
        retirar.performClick();
        assertEquals(antes + 1, documentos.size());
        assertEquals(View.INVISIBLE, retirar.getVisibility());
        assertEquals("0.00000000", usuario().getString("balance"));
        assertEquals("PAYMENT PENDING", usuario().getString("info"));
    }

    @Test
    public void vuelveAlMenu() {
        Menu2Activity billetera = billetera("0.00050000");
        // Index 7 is the back control; the slide transition pair must be set along with the start.
        boton(billetera, 7).performClick();
        assertEquals(MainActivity.class.getName(), siguiente(billetera));
        assertEquals(R.anim.slide_in_left, shadowOf(billetera).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(billetera).getPendingTransitionExitAnimationResourceId());
    }
}
