/*
 * Shows a screen where each edit to a text box recomputes a number and writes it to the number
 * label. Each letter adds a fixed value from 1 to 8, each digit adds its own value, and every
 * other character adds nothing. The text watcher rereads the whole text on every change and starts
 * from zero, so the label reflects the current text, not a running total. A key listener
 * separately records whether the last key was delete, which does not affect the sum. The toolbar
 * is installed as the action bar but hidden, and the login view closes the screen.
 */
package com.solrarix.ddh;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.softlabsindia.custom.PoppinsRegular;

import java.util.ArrayList;

public class Name_Calculator extends AppCompatActivity {
    EditText box;
    String box_name="";
    PoppinsRegular text;
    /**
     * The sum for the current text. The watcher's passes share it, but each pass zeroes it first,
     * so nothing carries over from earlier edits.
     */
    int value=0;
    ArrayList<String> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name__calculator);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.GONE);
        box=(EditText) findViewById(R.id.box);
       text=(PoppinsRegular) findViewById(R.id.number);
        ((PoppinsRegular) findViewById(R.id.login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the activity returns to whichever screen launched it, and nothing is
                // stored on the way out.
                finish();

            }
        });

        // The Poppins font is loaded from the app's assets and applied to the plain EditText so
        // its typed text matches the Poppins labels.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        box.setTypeface(tf);

        box.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This only records the key. The listener never consumes the event, so a delete
                // still edits the text and then triggers the watcher below.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    keyDel = true;
                }

                else {
                    keyDel = false;
                }

                // Returning false lets the EditText handle the key in its default way.
                return false;
            }

        });
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();

                // Resetting makes every call a full recount. Typing "Sa" then "Sam" shows 4 and
                // then 8, not 4 and then 12.
                value=0;

                    // Sum the numeric value of every letter and digit in the name
                    String[] separated = name.split("");

                    // Splitting on the empty pattern gives one-character strings. Any empty piece,
                    // space or punctuation mark matches no branch and adds nothing.
                    for (String character : separated) {

                        // equalsIgnoreCase ignores case, so the upper and lower forms in each test
                        // are the same check. The letter groups are A I J Q Y = 1, B K R = 2, C G
                        // L S = 3, D M T = 4, E H N X = 5, U V W = 6, O Z = 7 and F P = 8. For
                        // example, "Ann 7" gives 1 + 5 + 5 + 0 + 7 = 18.
                        if (character.equalsIgnoreCase("A")||character.equalsIgnoreCase("a")||character.equalsIgnoreCase("I")||character.equalsIgnoreCase("i")||character.equalsIgnoreCase("J")||character.equalsIgnoreCase("j")||character.equalsIgnoreCase("q")||character.equalsIgnoreCase("q")||character.equalsIgnoreCase("Y")||character.equalsIgnoreCase("y")){
                            value=value+1;}
                        else if (character.equalsIgnoreCase("B")||character.equalsIgnoreCase("K")||character.equalsIgnoreCase("K")||character.equalsIgnoreCase("b")||character.equalsIgnoreCase("k")||character.equalsIgnoreCase("r")){
                            value=value+2;}
                        else if (character.equalsIgnoreCase("C")||character.equalsIgnoreCase("G")||character.equalsIgnoreCase("L")||character.equalsIgnoreCase("S")||character.equalsIgnoreCase("c")||character.equalsIgnoreCase("g")||character.equalsIgnoreCase("l")||character.equalsIgnoreCase("s")){
                            value=value+3;
                        }
                        else if (character.equalsIgnoreCase("D")||character.equalsIgnoreCase("M")||character.equalsIgnoreCase("T")||character.equalsIgnoreCase("d")||character.equalsIgnoreCase("m")||character.equalsIgnoreCase("t")){
                            value=value+4;
                        }
                        else if (character.equalsIgnoreCase("H")||character.equalsIgnoreCase("N")||character.equalsIgnoreCase("E")||character.equalsIgnoreCase("X")||character.equalsIgnoreCase("h")||character.equalsIgnoreCase("n")||character.equalsIgnoreCase("e")||character.equalsIgnoreCase("x")){
                                value=value+5;}
                        else if (character.equalsIgnoreCase("u")||character.equalsIgnoreCase("v")||character.equalsIgnoreCase("w")||character.equalsIgnoreCase("U")||character.equalsIgnoreCase("V")||character.equalsIgnoreCase("W")){
                                    value=value+6;}
                        else if (character.equalsIgnoreCase("O")||character.equalsIgnoreCase("Z")||character.equalsIgnoreCase("o")||character.equalsIgnoreCase("z")){
                                        value=value+7;}
                        else if (character.equalsIgnoreCase("f")||character.equalsIgnoreCase("p")||character.equalsIgnoreCase("F")||character.equalsIgnoreCase("P")){
                            value=value+8;}
                        else if (character.equalsIgnoreCase("1")){value=value+1;}
                        else if (character.equalsIgnoreCase("2")){value=value+2;}
                        else if (character.equalsIgnoreCase("3")){value=value+3;}
                        else if (character.equalsIgnoreCase("4")){value=value+4;}
                        else if (character.equalsIgnoreCase("5")){value=value+5;}
                        else if (character.equalsIgnoreCase("6")){value=value+6;}
                        else if (character.equalsIgnoreCase("7")){value=value+7;}
                        else if (character.equalsIgnoreCase("8")){value=value+8;}
                        else if (character.equalsIgnoreCase("9")){value=value+9;}
                        else if (character.equalsIgnoreCase("0")){value=value+0;}

                    }




                // The label shows the plain decimal sum, and an empty box shows 0.
                text.setText(""+value);
            }
        });



    }
    /**
     * True when the last key event to reach the box was delete and false after any other key. Only
     * the key listener sets it, and the sum never reads it.
     */
    boolean keyDel     = false;

}
