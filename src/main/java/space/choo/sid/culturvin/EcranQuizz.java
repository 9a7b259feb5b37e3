package space.choo.sid.culturvin;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One question per instance. Each answer writes progress to Utilisateur and starts a new
 * EcranQuizz, which reads that progress back in onCreate.
 */
public class EcranQuizz extends AppCompatActivity implements View.OnClickListener {

    private Button btn1 = null, btn2 = null, btn3 = null, btn4 = null;
    private TextView txt = null;                                             //Les widgets : 4 boutons pour les réponses + 1 textView pour les questions + 1 pour la frise pour le defi
    private ImageView img;

    private Cursor qCursor = null;                                          //Curseur pour la base questions
    private Cursor uCursor = null;                                          //Curseur pour la base utilisateur

    boolean bonneReponse;                                                   //Pour savoir si la réponse est bonne ou non
    String enonce, reponseA, reponseB, reponseC, reponseD, theme;           //Sauvegarder les différentes réponses lues dans la table du curseur
    int starter, reussi, compteur, indexReponseA, score, classement, valeur_theme_FV, valeur_theme_SD, valeur_theme_CM, valeur_theme_V;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_ecran_quizz);
        overridePendingTransition(R.anim.ouverture, R.anim.fermeture);

        btn1 = findViewById(R.id.bouton1);
        btn2 = findViewById(R.id.bouton2);
        btn3 = findViewById(R.id.bouton3);
        btn4 = findViewById(R.id.bouton4);
        txt = findViewById(R.id.question);
        img = findViewById(R.id.img);

        Typeface eupho = Typeface.createFromAsset(getAssets(), "fonts/euphorigenic.ttf");
        btn1.setTypeface(eupho);
        btn2.setTypeface(eupho);
        btn3.setTypeface(eupho);
        btn4.setTypeface(eupho);                     //Apply character police to the widgets

        txt.setTypeface(eupho);
        btn1.setBackgroundResource(R.drawable.forme_boutons);
        btn2.setBackgroundResource(R.drawable.forme_boutons);
        btn3.setBackgroundResource(R.drawable.forme_boutons);                   //Apply background to the widgets
        btn4.setBackgroundResource(R.drawable.forme_boutons);

        //Récupérer les données de la base de donnée
        db = openOrCreateDatabase("db.sqlite", Context.MODE_PRIVATE, null);

        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);

        if (uCursor.moveToFirst()) {
            compteur = uCursor.getInt(uCursor.getColumnIndex("compteur"));
            starter = uCursor.getInt(uCursor.getColumnIndex("starter"));
            score = uCursor.getInt(uCursor.getColumnIndex("score"));
            valeur_theme_FV = uCursor.getInt(uCursor.getColumnIndex("FV"));
            valeur_theme_SD = uCursor.getInt(uCursor.getColumnIndex("SD"));
            valeur_theme_CM = uCursor.getInt(uCursor.getColumnIndex("CM"));
            valeur_theme_V = uCursor.getInt(uCursor.getColumnIndex("V"));
            classement = uCursor.getInt(uCursor.getColumnIndex("classement"));
        }

        //Remettre le starter à 0
        if (starter == 200) {
            starter = 0;
            db.execSQL("UPDATE Utilisateur SET starter =" + starter);
        }

        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion = " + starter, null);         //Récupérer la question courante (idQuestion = starter)

        // If no row has this id, enonce, theme and the answers stay null and reussi stays 0.
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            theme = qCursor.getString(qCursor.getColumnIndex("theme"));
            reponseA = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            reponseB = qCursor.getString(qCursor.getColumnIndex("reponseB"));
            reponseC = qCursor.getString(qCursor.getColumnIndex("reponseC"));
            reponseD = qCursor.getString(qCursor.getColumnIndex("reponseD"));
            reussi = qCursor.getInt(qCursor.getColumnIndex("reussi"));
        }

        //Remettre le compteur distribuant les questions a 0
        if (compteur == 10) {
            // Reached at the end of a series or on entry from the menu, which forces compteur to
            // 10. The new series counts its score from 0.
            compteur = 0;
            score = 0;
            db.execSQL("UPDATE Utilisateur SET compteur = 0");                      //Remettre le compteur à 0 pouir tourner en rond dans la base
            db.execSQL("UPDATE Utilisateur SET score = 0");
        }

        //Afficher la bonne frise
        switch (compteur) {
            // Shows the progress strip for question compteur+1 of 10. Values outside 0..9 leave
            // the layout's image in place.
            case 0:
                img.setImageResource(R.mipmap.frise0);
                break;
            case 1:
                img.setImageResource(R.mipmap.frise1);
                break;
            case 2:
                img.setImageResource(R.mipmap.frise2);
                break;
            case 3:
                img.setImageResource(R.mipmap.frise3);
                break;
            case 4:
                img.setImageResource(R.mipmap.frise4);
                break;
            case 5:
                img.setImageResource(R.mipmap.frise5);
                break;
            case 6:
                img.setImageResource(R.mipmap.frise6);
                break;
            case 7:
                img.setImageResource(R.mipmap.frise7);
                break;
            case 8:
                img.setImageResource(R.mipmap.frise8);
                break;
            case 9:
                img.setImageResource(R.mipmap.frise9);
                break;

        }
        afficherTextes(starter);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);                      //On écoute les boutons
        btn4.setOnClickListener(this);

    }

    /**
     * Back is ignored, so a series is only left through the answer flow.
     */
    public void onBackPressed(){                    //Ne rien faire quand on appuie sur le bouton back
    }

    @Override
    public void onClick(View v) {

        // A second quick tap comes after the first closed the database below, and is ignored.
        if (!db.isOpen()) return;
        bonneReponse = false;

        //On détermine la position du curseur dans la table puis
        //On teste si la réponse mise est vraie ou fausse on change la couleur des boutons ou non
        if (btn1.getId() == v.getId() && indexReponseA == 0) {
            bonneReponse = true;
            btn1.setBackgroundResource(R.drawable.forme_bouton_gagne);
        } else if (btn1.getId() == v.getId() && indexReponseA != 0) {
            btn1.setBackgroundResource(R.drawable.forme_bouton_perd);
            btn1.setTextColor(0xFF827747);
        }
        if (btn2.getId() == v.getId() && indexReponseA == 1) {
            bonneReponse = true;
            btn2.setBackgroundResource(R.drawable.forme_bouton_gagne);
        } else if (btn2.getId() == v.getId() && indexReponseA != 1) {
            btn2.setBackgroundResource(R.drawable.forme_bouton_perd);
            btn2.setTextColor(0xFF827747);
        }
        if (btn3.getId() == v.getId() && indexReponseA == 2) {
            bonneReponse = true;
            btn3.setBackgroundResource(R.drawable.forme_bouton_gagne);
        } else if (btn3.getId() == v.getId() && indexReponseA != 2) {
            btn3.setBackgroundResource(R.drawable.forme_bouton_perd);
            btn3.setTextColor(0xFF827747);
        }
        if (btn4.getId() == v.getId() && indexReponseA == 3) {
            bonneReponse = true;
            btn4.setBackgroundResource(R.drawable.forme_bouton_gagne);
        } else if (btn4.getId() == v.getId() && indexReponseA != 3) {
            btn4.setBackgroundResource(R.drawable.forme_bouton_perd);
            btn4.setTextColor(0xFF827747);
        }

        if (bonneReponse == true) {
            // score counts correct answers in the current series only. classement rises only while
            // reussi is 0, and reussi is set to 1 below.
            score++;
            db.execSQL("UPDATE Utilisateur SET score = " + score);         //Enregistrer le score dans la table Utilisateur
            if (reussi == 0) {
                classement++;
                db.execSQL("UPDATE Utilisateur SET classement = " + classement);
            }
        }

        //On rajoute dans les valeurs associée au trophée (Ton nombre de réponse vrais données pour le thème est)
        if (reussi == 0) {
            // bonneReponse is tested first, so theme is read only on a correct answer. Like
            // classement, the theme counters count each question once.
            if (bonneReponse && theme.equals("FV")) {
                valeur_theme_FV++;
                db.execSQL("UPDATE Utilisateur SET FV = " + valeur_theme_FV);
            }
            if (bonneReponse && theme.equals("SD")) {
                valeur_theme_SD++;
                db.execSQL("UPDATE Utilisateur SET SD = " + valeur_theme_SD);
            }
            if (bonneReponse && theme.equals("CM")) {
                valeur_theme_CM++;
                db.execSQL("UPDATE Utilisateur SET CM = " + valeur_theme_CM);
            }
            if (bonneReponse && theme.equals("V")) {
                valeur_theme_V++;
                db.execSQL("UPDATE Utilisateur SET V = " + valeur_theme_V);
            }
        }


        //La question a déjà été réussi on la remet a 1 pour montrer à l'utilisateur qu'il l'a deja fait
        if (bonneReponse) {

            // Once marked, later correct answers to this question no longer raise classement or
            // the theme counters.
            db.execSQL("UPDATE Questions SET reussi = 1 WHERE idQuestion= " + starter);
        }

        //Incrémente le compteur ainsi que le starter
        compteur++;
        starter++;

        // Saved before navigating because the next screen takes compteur and starter from the
        // database, not from this instance. These Utilisateur updates have no WHERE clause and set
        // every row, while the reads use only the first row.
        db.execSQL("UPDATE Utilisateur SET compteur =" + compteur);
        db.execSQL("UPDATE Utilisateur SET starter =" + starter);                       //Incrémenter les valeurs sur Utilisateur

        //Si on est à la 10eme question on va vers l'écran de score
        if (compteur == 10) {
            // The trophy check comes first, so on the tenth answer a trophy screen replaces the
            // score screen. Each counter is compared with == against its own value.
            if (valeur_theme_FV ==36 || valeur_theme_SD ==30 || valeur_theme_CM ==21 || valeur_theme_V ==61){
                navigateToFelicitationTrophee();
            }else{
                navigateToEcranScore();
            }

        } else {
            if (valeur_theme_FV ==36 || valeur_theme_SD ==30 || valeur_theme_CM ==21 || valeur_theme_V ==61){
                navigateToFelicitationTrophee();
            }else{
                navigateToEcranQuizz();
            }

        }
        // startActivity does not run the next screen within this call, so closing here comes after
        // everything this instance needs. The next instance opens its own connection.
        qCursor.close();
        uCursor.close();
        db.close();
    }

    public void navigateToEcranScore() {
        Intent intent = new Intent();
        intent.setClass(this, EcranScore.class);
        startActivity(intent);
        finish();

    }

    public void navigateToEcranQuizz() {
        Intent intent = new Intent();
        intent.setClass(this, EcranQuizz.class);
        startActivity(intent);
        finish();

    }

    public void navigateToFelicitationTrophee() {
        Intent intent = new Intent();
        intent.setClass(this, FelicitationTrophee.class);
        startActivity(intent);
        finish();

    }

    /**
     * Returns a random permutation of 0..3, for example {2, 0, 3, 1}. Math.random()*4 lies in
     * [0,4), so the cast gives 0 to 3. Each loop redraws until a value not yet taken comes up, and
     * the last loop waits for the single remaining value.
     */
    protected int[] tirerAuSort() {

        int[] nombres = new int[4];

        double x;

        x = Math.random() * 4;
        nombres[0] = (int) x;
        // nombres[0] already holds the first draw, so this loop redraws until x differs from it.
        while (nombres[0] == (int) x) {
            x = Math.random() * 4;
        }
        nombres[1] = (int) x;
        while (nombres[0] == (int) x || nombres[1] == (int) x) {
            x = Math.random() * 4;
        }
        nombres[2] = (int) x;
        while (nombres[0] == (int) x || nombres[1] == (int) x || nombres[2] == (int) x) {
            x = Math.random() * 4;
        }
        nombres[3] = (int) x;

        return nombres;
    }

    protected void afficherTextes(int numQuestion) {

        // Button j+1 shows the answer whose letter index is nombres[j]. For example, nombres
        // {2,0,3,1} puts reponseC on btn1 and reponseA on btn2.
        int[] nombres = tirerAuSort();

        String[] chaines = new String[4];

        for (int j = 0; j < 4; j++) {

            if (nombres[j] == 0)
                chaines[j] = reponseA;

            if (nombres[j] == 1)
                chaines[j] = reponseB;

            if (nombres[j] == 2)
                chaines[j] = reponseC;

            if (nombres[j] == 3)
                chaines[j] = reponseD;

        }

        //On place les réponses dans les boutons et on précise les cas où la réponse est bonne
        txt.setText(enonce);
        btn1.setText(chaines[0]);
        btn2.setText(chaines[1]);
        btn3.setText(chaines[2]);
        btn4.setText(chaines[3]);

        for (int k = 0; k < chaines.length; k++) {
            // This is a reference comparison, not equals, so it finds the slot that was assigned
            // reponseA itself.
            if (chaines[k] == reponseA) {
                indexReponseA = k;
            }

        }
    }
}
