// Stand-in for async.core's TaskEmitter (library not served): the handle given to a
// BackgroundTask; its callers use no members.
package async.core;

public class TaskEmitter {
}
