/*
 * Registers a device user and skips registration when one is already stored locally. On start,
 * onCreate checks for the "MyPrefs" preferences file on disk; if it exists and holds a non-empty
 * email, MainActivity opens straight away. Otherwise clickLogin checks the typed email, signs in
 * anonymously with Firebase Auth, and on success crearUsuario adds a user document to the
 * Firestore "datos" collection. Once that write succeeds, the email, the generated document id and
 * an "inicio" flag are saved to the same preferences and MainActivity is started.
 */
package com.galmetix.frutasmaquina;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Login extends AppCompatActivity {

    private FirebaseAuth mAuth;
    /**
     * Assigned on both branches of onCreate, so the success callback in crearUsuario can always
     * write to it.
     */
    SharedPreferences sharedPreferences;
    EditText correoLogin;
    /**
     * Matches the file name "MyPrefs.xml" that onCreate looks for on disk.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login);
        getSupportActionBar().hide();

        mAuth = FirebaseAuth.getInstance();
        correoLogin = findViewById(R.id.etCorreoLogin);
        // An existing preferences file means a user was already registered on this device
        File sharedPreferenceFile = new File(getApplicationInfo().dataDir + "/shared_prefs/MyPrefs.xml");
        if (sharedPreferenceFile.exists()) {
            sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            String user = sharedPreferences.getString("email", null);
            if(user.isEmpty()){
                Toast.makeText(this, "The field is empty", Toast.LENGTH_SHORT).show();
            }else{
                // The activity is not finished here, so Login stays on the back stack beneath
                // MainActivity.
                startActivity(new Intent(Login.this, MainActivity.class));
            }
        } else{
            sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        }
    }

    /**
     * The typed email is not given to Firebase Auth; the account is anonymous and the email is
     * only stored in the Firestore document.
     */
    public void SignInAnonimo(){
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(Login.this, "Register Successful!",
                                    Toast.LENGTH_SHORT).show();
                            // The Firestore document is created only after the anonymous sign-in
                            // has succeeded.
                            crearUsuario();
                        } else {
                            Toast.makeText(Login.this, "Error when registering 2",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void clickLogin(View view) {
        String etcorreo = correoLogin.getText().toString();

        if(!etcorreo.contains("@") || etcorreo.length()<=6) {
            Toast.makeText(this, "You must type a valid email", Toast.LENGTH_SHORT).show();
        }else{
            SignInAnonimo();
        }
    }

    /**
     * Reads the EditText again instead of taking the value checked in clickLogin, so the text
     * present when sign-in completes is what gets stored.
     */
    public void crearUsuario(){

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Map<String, Object> user = new HashMap<>();
        user.put("email", correoLogin.getText().toString());
        user.put("address", "");
        // The balance is kept as an eight-decimal string rather than a number.
        user.put("balance", "0.00000000");
        user.put("info", "");

        // add() generates a new document id on every call, so each registration creates a separate
        // document.
        db.collection("datos")
                .add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Toast.makeText(Login.this, "Se registro correctamente", Toast.LENGTH_SHORT).show();

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("email", correoLogin.getText().toString());
                        // The generated id is saved so later code can address this same document
                        // instead of querying by email.
                        editor.putString("id",  documentReference.getId());
                        editor.putString("inicio", "0");
                        // commit() writes synchronously, so the preferences file exists before
                        // MainActivity starts and the check in onCreate finds it on the next
                        // launch.
                        editor.commit();

                        startActivity(new Intent(Login.this, MainActivity.class));
                    }
                })

                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(Login.this, "Error when registering", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
