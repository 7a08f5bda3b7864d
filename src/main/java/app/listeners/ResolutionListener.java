package app.listeners;

import android.content.IntentSender;

import com.garverel.sonypaltips.Activities.MainActivity;

import java.util.Objects;

public final class ResolutionListener implements c.g.b.d.a.i.c_2 {
    public final MainActivity activity;
    public final c.g.b.d.a.a.b_2 loader;

    public ResolutionListener(MainActivity activity, c.g.b.d.a.a.b_2 loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        c.g.b.d.a.a.b_2 loader = this.loader;
        c.g.b.d.a.a.a_2 info = (c.g.b.d.a.a.a_2) obj;
        // Throws NullPointerException for a missing activity before anything else is checked.
        Objects.requireNonNull(mainActivity);
        // Acts only when o() is 2 and j(c(1)) is non-null. A failed send is printed and is not
        // retried.
        if (info.o() == 2 && info.j(c.g.b.d.a.a.c_2.c(1)) != null) {
            try {
                loader.b(info, 1, mainActivity, 5000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
