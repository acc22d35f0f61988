// Stand-in for the Tongdun SDK's set-up error (cn.tongdun.android.shell.exception.FMException).
package cn.tongdun.android.shell.exception;

public class FMException extends Exception {
}
