// Stand-in for Play services' OnSuccessListener (not served here), which Firebase Auth's tasks call.
package v2;

public interface SuccessListener {

    void onSuccess(Object result);
}
