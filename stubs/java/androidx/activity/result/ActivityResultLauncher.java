// Stand-in for androidx.activity 1.2+ ActivityResultLauncher (the pinned set has activity 1.1.0): only so PictureSelector's forResult overloads resolve.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    public abstract void unregister();
}
