package results;

/**
 * The result handed to a ResultCallback. Its one implementer reads nothing from it.
 */
public class ResultData {
}
