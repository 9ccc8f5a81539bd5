package mic.app.gastosdiarios_clasico.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that ActivityPassword opens; its content is not in these sources.
 */
public class ActivityMain extends AppCompatActivity {
}
