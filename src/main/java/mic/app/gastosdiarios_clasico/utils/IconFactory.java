package mic.app.gastosdiarios_clasico.utils;

import mic.app.gastosdiarios_clasico.R;

public class IconFactory {

    // the drawable named by icon, or 0 (no image) when there is none
    public int getCategoryResource(String icon) {

        try {
            return R.drawable.class.getField(icon).getInt(null);

        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
