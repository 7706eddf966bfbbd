package net.ralrivel.aedu.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of every activity of the app. AppCompat based, so the support fragment manager and the
 * AppCompat themes are available to all screens.
 */
public class AeduBaseActivity extends AppCompatActivity {
}
