/*
 * Main menu activity: it opens fullscreen, gives the four buttons and the title a shared asset
 * font, and sends each button to another screen. On every creation it first makes sure the bundled
 * db.sqlite file sits in the app's databases folder, copying it from assets when absent. It then
 * opens the database and normalises the first Utilisateur row: compteur goes back to 10 and
 * starter wraps from 200 to 0. EcranQuizz zeroes compteur and score when it reads 10, so the next
 * quiz starts a fresh round of ten questions.
 */
package space.choo.sid.culturvin;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Ecran1 extends AppCompatActivity {

    private Button btn1 =null;
    private Button btn2 =null;
    private Button btn3 =null;
    private Button btn4 =null;
    private TextView titre =null;
    private int compteur;
    private int starter;
    SQLiteDatabase db;

    Cursor uCursor ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(0,R.anim.fermeture);                          //Mettre une transition autre que la base entre deux layouts
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //Supprimer la status bar  (Heure, batterie et SIGNAL EN HAUT...)
        setContentView(R.layout.layout_ecran1);                                //On met cet écran proncipal grâce au fichier layout_ecran1

        //Récupérer les boutons, leur appliquer la meme police, et les faire écouter pour qu'ils puissent appeler une autre activity
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);

        titre = findViewById(R.id.titre);

        Typeface eupho = Typeface.createFromAsset(getAssets(),"fonts/euphorigenic.ttf");

        btn1.setTypeface(eupho);
        btn2.setTypeface(eupho);
        btn3.setTypeface(eupho);
        btn4.setTypeface(eupho);
        titre.setTypeface(eupho);

        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                navigateToEcranQuizz();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                navigateToEcranTrophees();
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                navigateToEcranRecompenses();
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                navigateToEcranClassement();
            }
        });

        //Vérifier la présence de la base
        if(checkdatabase()){
        }else{
            // This must run before the database is opened below, because opening creates the file
            // when none exists and the asset copy would then be skipped on every later launch.
            copydatabase();
        }

        db = openOrCreateDatabase("db.sqlite" , Context.MODE_PRIVATE ,null);

        // Only the first row is read; with an empty table both fields keep their default 0, so the
        // compteur update below still runs but changes no rows.
        uCursor = db.rawQuery("SELECT * FROM Utilisateur" , null);

        //Lire le nombre de questions jouées et le starter
        if(uCursor.moveToFirst()){
            compteur = uCursor.getInt(uCursor.getColumnIndex("compteur"));
            starter =  uCursor.getInt(uCursor.getColumnIndex("starter"));
        }

        //Remettre le compteur à 10
        if(compteur != 10){
            // There is no WHERE clause, so every Utilisateur row gets the value.
            db.execSQL("UPDATE Utilisateur SET compteur = 10");
        }

        //Remettre le starter à 0
        if(starter == 200){
            // Only the exact value 200 is wrapped; EcranQuizz applies the same reset before it
            // looks up the question whose idQuestion equals starter.
            db.execSQL("UPDATE Utilisateur SET starter = 0");
        }

        uCursor.close();
        db.close();
    }

    protected void navigateToEcranQuizz(){
        Intent intent = new Intent();
        intent.setClass(this,EcranQuizz.class);
        startActivity(intent);
        // Only the quiz route finishes the menu; the other three screens stack on top of it, so
        // pressing back from them returns here.
        finish();

    }

    protected void navigateToEcranTrophees(){
        Intent intent = new Intent();
        intent.setClass(this,EcranTrophees.class);
        startActivity(intent);
    }

    protected void navigateToEcranRecompenses(){
        Intent intent = new Intent();
        intent.setClass(this,EcranRecompenses.class);
        startActivity(intent);
    }

    protected void navigateToEcranClassement(){
        Intent intent = new Intent();
        intent.setClass(this,EcranClassement.class);
        startActivity(intent);
    }

    //Vérifier la présence de la base dans le répertoire
    private boolean checkdatabase(){
        Context ctx = this.getApplicationContext();
        String rep= ctx.getFilesDir().getPath();
        // This strips the last path segment, e.g. "/data/data/pkg/files" becomes "/data/data/pkg",
        // and "/databases/" is then appended.
        rep = rep.substring(0,rep.lastIndexOf("/"));
        String dbfolder=rep+"/databases/";
        File dbfile = new File(dbfolder+"db.sqlite");

        // The file's content is not checked, so an empty or truncated file counts as present and
        // is never replaced.
        return dbfile.exists();
    }

    //Copier la base situé dans Assets dans un répertoire précis
    private void copydatabase(){

        //On récupère le Contexte de l'élément dans lequel on se trouve
        Context ctx = this.getApplicationContext();

        //On récupère le chemin du dossier contenant la base
        String rep= ctx.getFilesDir().getPath();
        rep = rep.substring(0,rep.lastIndexOf("/"));
        String dbfolder=rep+"/databases/";
        String nomfic=dbfolder+"db.sqlite";

        try {
            // If the asset is missing this throws IOException, which the catch below handles; the
            // version step still runs afterwards.
            InputStream myinput = ctx.getAssets().open("db.sqlite");
            File pathfile= new File(dbfolder);

            // The folder is created on first launch; if that fails the method stops before writing
            // anything.
            if (!pathfile.exists()) {
                if (!pathfile.mkdirs()) {
                    Toast.makeText(ctx, "Erreur : copydatabase(), pathFile.mkdirs()", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            OutputStream myoutput = new FileOutputStream(nomfic);

            // The copy runs in 1 KB chunks until read returns -1 at end of stream; e.g. a
            // 2500-byte asset is written as 1024, 1024 and 452 bytes.
            byte[]buffer = new byte[1024];
            int length;
            while ((length=myinput.read(buffer))>0){
                myoutput.write(buffer,0,length);
            }
            myoutput.flush();
            myoutput.close();

            myinput.close();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ctx, "Erreur : copydatabase()", Toast.LENGTH_SHORT).show();
        }

        // This stamps user version 1 on the copied file; if the file cannot be opened, the
        // SQLiteException is swallowed and onCreate goes on to openOrCreateDatabase.
        try {
            //Passer la version à 1
            SQLiteDatabase checkdb = SQLiteDatabase.openDatabase(nomfic, null, SQLiteDatabase.OPEN_READWRITE);
            checkdb.setVersion(1);
            checkdb.close();
        }
        catch (SQLiteException e) {

        }
    }
}
