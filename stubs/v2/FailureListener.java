// Stand-in for Play services' OnFailureListener (not served here), which Firebase Auth's tasks call.
package v2;

public interface FailureListener {

    void onFailure(Exception e);
}
