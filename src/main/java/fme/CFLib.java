/*
 * Validators of typed text, each a regex plus an error message, where an empty string always
 * passes. CFValidator_Data adds a strict date parse and CFValidator_NIF adds a check digit. Text
 * fields and table cells call valido with the trimmed text on commit.
 */
package fme;

import java.text.SimpleDateFormat;

/**
 * Validators of what is typed in fields and table cells.
 */
class CFLib {

	static class CFValidator {
		String regex;
		String msg;

		CFValidator(String regex, String msg) {
			this.regex = regex;
			this.msg = msg;
		}

		boolean valido(String s) {
			// String.matches must match the whole string, so partial matches fail.
			return s.length() == 0 || s.matches(regex);
		}
	}

	// four digits; the range is checked when the form is validated
	static class CFValidator_Ano extends CFValidator {
		int ano_inicial, ano_final;

		CFValidator_Ano(int ano_inicial, int ano_final) {
			// Only the four-digit form is checked here; the two years are only stored.
			super("\\d{4}", "Ano de candidatura inválido");
			this.ano_inicial = ano_inicial;
			this.ano_final = ano_final;
		}
	}

	static class CFValidator_Data extends CFValidator {
		String formato;

		CFValidator_Data(String regex, String formato) {
			// The message shows formato upper-cased with AAAA for YYYY: "yyyy-MM-dd" appears as
			// AAAA-MM-DD.
			super(regex, "Data inválida, use o formato " + formato.toUpperCase().replace("YYYY", "AAAA"));
			this.formato = formato;
		}

		boolean valido(String s) {
			// An empty string, or text that fails the regex, is answered by the base check alone.
			if (!super.valido(s) || s.length() == 0) return super.valido(s);
			SimpleDateFormat f = new SimpleDateFormat(formato);
			// Strict parsing rejects dates such as 2014-02-30 that the regex accepts.
			f.setLenient(false);
			try {
				f.parse(s);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	static class CFValidator_NIF extends CFValidator {
		CFValidator_NIF() {
			super("[125689]\\d{8}", "NIF inválido");
		}

		// nine digits, the last a mod 11 check digit
		boolean valido(String s) {
			if (s.length() == 0) return true;
			if (!super.valido(s)) return false;
			int soma = 0;
			// Weights run 9 down to 2. For 123456789 the sum is 156, 156 % 11 = 2, and 11 - 2 = 9,
			// which matches the last digit.
			for (int i = 0; i < 8; i++) soma += (s.charAt(i) - '0') * (9 - i);
			int dig = 11 - soma % 11;
			// A remainder of 0 or 1 gives 11 or 10, and both count as check digit 0.
			return (dig >= 10 ? 0 : dig) == s.charAt(8) - '0';
		}
	}

	static final CFValidator VLD_VALOR_0 = new CFValidator("\\d+(\\.\\d{1,2})?", "Valor inválido (ex.: 1234.56)");
	static final CFValidator VLD_VALOR = new CFValidator("-?\\d+(\\.\\d{1,2})?", "Valor inválido (ex.: 1234.56)");
	static final CFValidator VLD_VALOR_S = new CFValidator("\\d+(\\.\\d+)?", "Valor inválido (ex.: 12.3456)");
	static final CFValidator VLD_INT = new CFValidator("\\d+", "Número inteiro inválido");
	static final CFValidator VLD_NUM = new CFValidator("\\d+", "Número inválido");
	/**
	 * Accepts 0 to 100: "100.0" passes, but "100.5" and "101" do not.
	 */
	static final CFValidator VLD_PERC = new CFValidator("(100(\\.0+)?|\\d{1,2}(\\.\\d+)?)", "Percentagem inválida (0 a 100)");
	static final CFValidator VLD_DATA = new CFValidator_Data("\\d{4}-\\d{2}-\\d{2}", "yyyy-MM-dd");
	static final CFValidator VLD_ANO_MES = new CFValidator_Data("\\d{4}/\\d{2}", "yyyy/MM");
	static final CFValidator VLD_NIF = new CFValidator_NIF();
	static final CFValidator VLD_COD_POSTAL = new CFValidator("\\d{4}-\\d{3}", "Código postal inválido (ex.: 1000-001)");
	static final CFValidator VLD_TELEFONE = new CFValidator("\\d{9}", "Telefone inválido (9 dígitos)");
	static final CFValidator VLD_EMAIL = new CFValidator("[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "E-mail inválido");
	static final CFValidator_Ano VLD_ANO_CAND = new CFValidator_Ano(2013, 2014);
}
