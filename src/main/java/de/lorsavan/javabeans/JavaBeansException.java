package de.lorsavan.javabeans;

/**
 * Beschreibt JavaBeans Exceptions wie sie beispielsweise in Methoden 
 *\u00a0{@link de.lorsavan.javabeans.BeanCustomizer} auftreten.
 *
*/
public class JavaBeansException extends Exception {
    
    /**
     * Konstruktor
     */
    public JavaBeansException() {
        super();
    }
    
    /**
     * Konstruktor
     * @param message Exception-Meldung
     */
    public JavaBeansException(String message) {
        super(message);
    }
    
    /**
     * Konstruktor
     * @param cause Eine Ausgangs-Throwable Exception
     */
    public JavaBeansException(Throwable cause) {
        // With a cause only, the message comes from the cause, which is how BeanCustomizer wraps
        // reflection failures.
        super(cause);
    }
    
    /**
     * Konstruktor.
     * @param message Eine Beschreibung
     * @param cause Eine Ausgangs-Throwable Exception
     */
    public JavaBeansException(String message, Throwable cause) {
        super(message, cause);
    }
    
}
